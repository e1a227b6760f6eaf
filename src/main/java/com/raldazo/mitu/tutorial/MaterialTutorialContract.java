/*
 * Splits a tutorial screen into two roles: View exposes pager, button and background updates,
 * while UserActionsListener takes clicks, page changes and page transforms.
 */
package com.raldazo.mitu.tutorial;

import java.util.List;

public interface MaterialTutorialContract {

    interface View {

        void showNextTutorial();

        void showDoneButton();

        void showSkipButton();

        void showEndTutorial();

        void setViewPagerFragments(List<MaterialTutorialFragment> fragmentList);

        void setBackgroundColor(int tutorialColor);
    }

    interface UserActionsListener {

        void loadViewPagerFragments(List<TutorialItem> tutorialItems);

        void nextClick();

        void doneOrSkipClick();

        void onPageSelected(int position);

        int getNumberOfTutorials();

        /**
         * Written fully qualified because the nested View interface would otherwise shadow
         * android.view.View inside this contract.
         */
        void transformPage(android.view.View view, float position);
    }
}
