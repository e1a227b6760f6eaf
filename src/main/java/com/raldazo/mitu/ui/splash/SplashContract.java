/*
 * Links the splash view, which opens either the tutorial or the main screen, to its listener,
 * which loads the splash, supplies tutorial items and is told when the tutorial is finished.
 */
package com.raldazo.mitu.ui.splash;

import android.content.Context;

import com.raldazo.mitu.tutorial.TutorialItem;

import java.util.ArrayList;

public interface SplashContract {

    interface View {

        void loadTutorial();

        void loadMainScreen();

    }

    interface UserActionsListener {

        void loadSplash();

        ArrayList<TutorialItem> getTutorialItems(Context context);

        void finishedTutorial();

    }

}
