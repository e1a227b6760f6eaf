/*
 * Runs the app's main screen: one container shows a home, education, baby-circle or qun fragment,
 * and the bottom tab bar and three header tiles switch between them through switchToFragment. The
 * drawer header and its footer rows, plus the toolbar options menu, start other activities.
 * switchToFragment keeps the state the rest of the class reads: mCurrentFragment, which
 * pull-to-refresh and back handling use, and the visible options-menu items held in menupublic.
 * Order matters: onCreate shows the home fragment before the toolbar, drawer and options menu
 * exist, so switchToFragment and setToolBarVisbility check for null. onCreateOptionsMenu then
 * applies the home menu pattern itself.
 */
package com.raldazo.mitu.ui.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.ui.activity.account.AccountCenterInfoActivity;
import com.raldazo.mitu.ui.activity.comm.MessageActivity;
import com.raldazo.mitu.ui.activity.comm.MyPublishtActivity;
import com.raldazo.mitu.ui.activity.search.SearchByKeyActivity;
import com.raldazo.mitu.ui.activity.shop.CollectListActivity;
import com.raldazo.mitu.ui.activity.shop.InvitePageActivity;
import com.raldazo.mitu.ui.activity.shop.OrderListActivity;
import com.raldazo.mitu.ui.activity.sns.FootprintActivity;
import com.raldazo.mitu.ui.activity.sns.PublishActivity;
import com.raldazo.mitu.ui.fragment.BabyCircleFragment;
import com.raldazo.mitu.ui.fragment.BaseFragment;
import com.raldazo.mitu.ui.fragment.EducationFragment;
import com.raldazo.mitu.ui.fragment.HomeFragment;
import com.raldazo.mitu.ui.fragment.QunFragment;
import com.raldazo.mitu.util.PreferenceUtils;

public class MainActivity extends AbsBaseActivity implements View.OnClickListener {
    private static final String TAG = "ABE_" + MainActivity.class.getSimpleName();
    /**
     * Each ID indexes FRAGMENT_TAGS and picks a case in switchToFragment and chosebottomstyle; for
     * example ID_BABY = 2 selects the tag "search".
     */
    private static final int ID_HOME = 0, ID_FIND = 1, ID_BABY = 2, ID_PUBLIC = 3, ID_FOLLOW = 4, ID_QUN = 5;
    /**
     * Each tag is used both to look up an existing fragment and as the tag passed to replace, so
     * the order must match the ID constants above.
     */
    private static final String[] FRAGMENT_TAGS = {"home","find","search","public","follow","qun"};
    /**
     * Set only by switchToFragment; the refresh listener dereferences it with no null check, and
     * onBackPressed checks it before asking it to handle back.
     */
    private BaseFragment mCurrentFragment;
    SwipeRefreshLayout mSwipRefreshLayout;
    public TextView mTitleTx;
    Toolbar toolbar;
    private DrawerLayout drawer;

    LinearLayout lay_1, lay_2, lay_3, lay_4, lay_5, lay_6;

    private RelativeLayout rlay_search, rlay_shop, rlay_sns;
    private ImageView iv_gongyi, iv_shop, iv_sns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mSwipRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mTitleTx = (TextView) findViewById(R.id.tx_title_main);

        NavigationView nav_view = (NavigationView) findViewById(R.id.nav_view);
        // The header is inflated with no parent and attached by hand, so its rows must be found
        // through this view rather than through the activity's findViewById.
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.nav_header_main, null);
        nav_view.addHeaderView(view);

        lay_1 = (LinearLayout) view.findViewById(R.id.lay_1);
        lay_1.setOnClickListener(this);

        lay_2 = (LinearLayout) view.findViewById(R.id.lay_2);
        lay_2.setOnClickListener(this);

        lay_3 = (LinearLayout) view.findViewById(R.id.lay_3);
        lay_3.setOnClickListener(this);

        lay_4 = (LinearLayout) view.findViewById(R.id.lay_4);
        lay_4.setOnClickListener(this);

        lay_5 = (LinearLayout) view.findViewById(R.id.lay_5);
        lay_5.setOnClickListener(this);

        lay_6 = (LinearLayout) view.findViewById(R.id.lay_6);
        lay_6.setOnClickListener(this);

        rlay_search = (RelativeLayout) findViewById(R.id.rlay_search);
        rlay_shop = (RelativeLayout) findViewById(R.id.rlay_shop);
        rlay_sns = (RelativeLayout) findViewById(R.id.rlay_sns);

        iv_gongyi = (ImageView) findViewById(R.id.iv_gongyi);
        iv_shop = (ImageView) findViewById(R.id.iv_shop);
        iv_sns = (ImageView) findViewById(R.id.iv_sns);

        // These three tiles mirror the first three bottom tabs and show the same fragments as
        // tab_home, tab_find and tab_blog.
        rlay_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToFragment(ID_HOME);
            }
        });

        rlay_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToFragment(ID_FIND);
            }
        });

        rlay_sns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToFragment(ID_BABY);
            }
        });
        //底部导航
        RadioGroup rg = (RadioGroup) findViewById(R.id.tab_bar);
        // Only the three known tab ids switch fragments; any other checked id falls through the
        // switch and does nothing.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                switch (checkId) {
                    case R.id.tab_home:                    //公益
                        switchToFragment(ID_HOME);
                        break;
                    case R.id.tab_find:                    //商城
                        switchToFragment(ID_FIND);
                        break;
                    case R.id.tab_blog:                    //邻里
                        switchToFragment(ID_BABY);
                        break;
                }
            }
        });
        mSwipRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Safe only because switchToFragment(ID_HOME) below runs in onCreate and sets
                // mCurrentFragment before the user can pull to refresh.
                mCurrentFragment.onRefresh();
            }
        });
        mSwipRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.ae_theme_color));
        // On this first call the drawer is still null and the toolbar unset, which the null guards
        // in switchToFragment and setToolBarVisbility cover. menupublic is also null, so the menu
        // pattern for home is applied in onCreateOptionsMenu.
        switchToFragment(ID_HOME);
        // first launch: hint about pull to refresh
        if (PreferenceUtils.isFirstLaunch(this)) {
            // LENGTH_INDEFINITE keeps the hint on screen until the user taps the action; the empty
            // listener is still needed because Snackbar shows no action button without one, and
            // tapping the action dismisses it.
            Snackbar.make(mSwipRefreshLayout, R.string.tip_pull_to_refresh, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.tip_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
        }

        // android.support.v7.widget.Toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle still syncs drawer state, but its hamburger indicator is turned off and
        // replaced with the menu_nav icon as the home-as-up image.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.abc_action_bar_home_description,
                R.string.abc_action_bar_up_description);
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setHomeAsUpIndicator(R.drawable.menu_nav);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // This listener replaces the toggle's navigation handling, so opening and closing the
        // drawer from the toolbar icon depends on this open/close switch.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });

        NavigationView view1 = (NavigationView) findViewById(R.id.nav_view);
        LinearLayout nav=(LinearLayout)view.findViewById(R.id.lay_nav_header);
        nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header row opens the account screen through the application instance rather
                // than the activity as the Intent context.
                Intent intent = new Intent(App.getInstance(), AccountCenterInfoActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout nav_bottom_set= (LinearLayout) view.findViewById(R.id.nav_bottom_set);
        nav_bottom_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SettingNewActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout nav_bottom_tog= (LinearLayout) view.findViewById(R.id.nav_bottom_tog);
        nav_bottom_tog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, TogActivity.class);
                startActivity(intent);
            }
        });
        LinearLayout nav_bottom_searver= (LinearLayout) view.findViewById(R.id.nav_bottom_searver);
        nav_bottom_searver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SearverActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance at the back key; only if it returns false does back
        // close an open drawer, and only with the drawer closed does the default handling finish
        // the activity.
        if (mCurrentFragment == null || !mCurrentFragment.handleBackKey()) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Looks up an existing fragment by tag and builds a new one only when none is found. Title,
     * toolbar visibility, tile highlight and menu items are set only on that creation path. It
     * then always replaces the container content and closes the drawer.
     */
    public void switchToFragment(int id) {
        mCurrentFragment = (BaseFragment) getFragmentManager().findFragmentByTag(FRAGMENT_TAGS[id]);
        // Clears any spinner left running by the previous fragment's refresh before the new one is
        // shown.
        mSwipRefreshLayout.setRefreshing(false);
        if (mCurrentFragment == null) {
            switch (id) {
                case ID_HOME:
                    mTitleTx.setText(R.string.title_public_benefit);
                    mCurrentFragment = new HomeFragment();
                    mSwipRefreshLayout.setEnabled(true);
                    setToolBarVisbility(View.VISIBLE);
                    chosebottomstyle(id);
                    // menupublic stays null until onCreateOptionsMenu runs. Items by index are:
                    // home shows 0 and 1, find shows 0 and 2, baby shows 4 and 5, and the public,
                    // follow and qun cases show 0 and 3.
                    if(menupublic!=null && menupublic.size()>1) {
                        menupublic.getItem(0).setVisible(true);
                        menupublic.getItem(1).setVisible(true);
                        menupublic.getItem(2).setVisible(false);
                        menupublic.getItem(3).setVisible(false);
                        menupublic.getItem(4).setVisible(false);
                        menupublic.getItem(5).setVisible(false);
                    }
                    break;
                case ID_FIND:
                    mTitleTx.setText(R.string.title_grow_up);
                    mCurrentFragment = new EducationFragment();
                    mSwipRefreshLayout.setEnabled(true);
                    setToolBarVisbility(View.VISIBLE);
                    chosebottomstyle(id);
                    if(menupublic!=null && menupublic.size()>1) {
                        menupublic.getItem(0).setVisible(true);
                        menupublic.getItem(1).setVisible(false);
                        menupublic.getItem(2).setVisible(true);
                        menupublic.getItem(3).setVisible(false);
                        menupublic.getItem(4).setVisible(false);
                        menupublic.getItem(5).setVisible(false);
                    }
                    break;
                case ID_BABY:
                    mTitleTx.setText(R.string.title_baby_circle);
                    mCurrentFragment = new BabyCircleFragment();
                    mSwipRefreshLayout.setEnabled(true);
                    setToolBarVisbility(View.VISIBLE);
                    chosebottomstyle(id);
                    if(menupublic!=null && menupublic.size()>1) {
                        menupublic.getItem(0).setVisible(false);
                        menupublic.getItem(1).setVisible(false);
                        menupublic.getItem(2).setVisible(false);
                        menupublic.getItem(3).setVisible(false);
                        menupublic.getItem(4).setVisible(true);
                        menupublic.getItem(5).setVisible(true);
                    }
                    break;
                // ID_PUBLIC, ID_FOLLOW and ID_QUN all build a QunFragment and differ only in title
                // and tag; no listener in this class passes these ids, and chosebottomstyle
                // deselects all three tiles for them.
                case ID_PUBLIC:
                    mTitleTx.setText(R.string.nav_public);
                    mCurrentFragment = new QunFragment();
                    mSwipRefreshLayout.setEnabled(true);
                    setToolBarVisbility(View.VISIBLE);
                    chosebottomstyle(id);
                    if(menupublic!=null && menupublic.size()>1) {
                        menupublic.getItem(0).setVisible(true);
                        menupublic.getItem(1).setVisible(false);
                        menupublic.getItem(2).setVisible(false);
                        menupublic.getItem(3).setVisible(true);
                        menupublic.getItem(4).setVisible(false);
                        menupublic.getItem(5).setVisible(false);
                    }
                    break;
                case ID_FOLLOW:
                    mTitleTx.setText(R.string.nav_follow);
                    mCurrentFragment = new QunFragment();
                    mSwipRefreshLayout.setEnabled(true);
                    setToolBarVisbility(View.VISIBLE);
                    chosebottomstyle(id);
                    if(menupublic!=null && menupublic.size()>1) {
                        menupublic.getItem(0).setVisible(true);
                        menupublic.getItem(1).setVisible(false);
                        menupublic.getItem(2).setVisible(false);
                        menupublic.getItem(3).setVisible(true);
                        menupublic.getItem(4).setVisible(false);
                        menupublic.getItem(5).setVisible(false);
                    }
                    break;
                case ID_QUN:
                    mTitleTx.setText(R.string.detail_public_quan);
                    mCurrentFragment = new QunFragment();
                    mSwipRefreshLayout.setEnabled(true);
                    setToolBarVisbility(View.VISIBLE);
                    chosebottomstyle(id);
                    if(menupublic!=null && menupublic.size()>1) {
                        menupublic.getItem(0).setVisible(true);
                        menupublic.getItem(1).setVisible(false);
                        menupublic.getItem(2).setVisible(false);
                        menupublic.getItem(3).setVisible(true);
                        menupublic.getItem(4).setVisible(false);
                        menupublic.getItem(5).setVisible(false);
                    }
                    break;
            }
        }
        // replace removes whatever is in fragment_layout, and nothing is added to the back stack,
        // so back never returns to a previous tab. A later tag lookup therefore normally finds
        // only the fragment already showing. commit is asynchronous.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_layout, mCurrentFragment, FRAGMENT_TAGS[id]).commit();

        // drawer is null during the first call made from onCreate, before the drawer is looked up.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Marks exactly one tile and its icon as selected for ids 0 to 2 and none for ids 3 to 5; for
     * example id 1 selects only rlay_shop and iv_shop.
     */
    private void chosebottomstyle(int id) {
        rlay_search.setSelected(id == ID_HOME ? true : false);
        rlay_shop.setSelected(ID_FIND == id ? true : false);
        rlay_sns.setSelected(ID_BABY == id ? true : false);

        iv_gongyi.setSelected(id == ID_HOME ? true : false);
        iv_shop.setSelected(ID_FIND == id ? true : false);
        iv_sns.setSelected(ID_BABY == id ? true : false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        // HomeFragment.mFirstLoad is static and outlives this activity, so it is set back to true
        // before the activity is destroyed; what the flag controls lies in HomeFragment.
        HomeFragment.mFirstLoad=true;
        super.onDestroy();
    }

    /**
     * Kept so switchToFragment can change item visibility after the menu exists; null until the
     * first onCreateOptionsMenu.
     */
    private Menu menupublic;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menupublic=menu;
        // The starting pattern matches the ID_HOME case, because the home fragment was shown in
        // onCreate while this menu did not yet exist.
        menupublic.getItem(0).setVisible(true);
        menupublic.getItem(1).setVisible(true);
        menupublic.getItem(2).setVisible(false);
        menupublic.getItem(3).setVisible(false);
        menupublic.getItem(4).setVisible(false);
        menupublic.getItem(5).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       // Only the search, message and publish ids start activities; every item, handled or not, is
       // still passed to super and its result returned.
       if (item.getItemId() == R.id.action_search_menu) {
            Intent search = new Intent(this, SearchByKeyActivity.class);
            startActivity(search);
        } else if (item.getItemId() == R.id.action_msg_menu) {
            Intent mess = new Intent(this, MessageActivity.class);
            startActivity(mess);
        }else if (item.getItemId() == R.id.action_publish_menu) {
            Intent mess = new Intent(this, PublishActivity.class);
            startActivity(mess);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * toolbar is null until onCreate looks it up, which happens after the first switchToFragment
     * call.
     */
    public void setToolBarVisbility(int toolBarVisbility) {
        if (toolbar != null) {
            toolbar.setVisibility(toolBarVisbility);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Click handler for the six drawer header rows; lay_1 and lay_2 both start
        // MyPublishtActivity with no extras, so they open the same screen in the same state.
        if (id == R.id.lay_1) {
            Intent publish = new Intent(this, MyPublishtActivity.class);
            startActivity(publish);
        } else if (id == R.id.lay_2) {
            Intent fllow = new Intent(this, MyPublishtActivity.class);
            startActivity(fllow);
        } else if (id == R.id.lay_3) {
            Intent invite = new Intent(this, InvitePageActivity.class);
            startActivity(invite);
        } else if (id == R.id.lay_4) {
            Intent footIntent = new Intent(this, FootprintActivity.class);
            startActivity(footIntent);
        } else if (id == R.id.lay_5) {
            Intent collect = new Intent(this, CollectListActivity.class);
            startActivity(collect);
        } else if (id == R.id.lay_6) {
            Intent orderlist=new Intent(this,OrderListActivity.class);
            startActivity(orderlist);
        }
    }
}
