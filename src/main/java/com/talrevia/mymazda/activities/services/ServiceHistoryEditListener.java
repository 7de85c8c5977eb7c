package com.talrevia.mymazda.activities.services;

import app.ui.PairActionCallback;

    /**
     * The first button delegates to the edit activity's canSendToCar, and the second button is
     * ignored.
     */
    class ServiceHistoryEditListener implements PairActionCallback {

        final SDMServiceHistoryEditActivity activity;

        ServiceHistoryEditListener(SDMServiceHistoryEditActivity activity){
            this.activity=activity;
        }

        @Override
        public void onFirstAction() {
            activity.canSendToCar();
        }

        @Override
        public void onSecondAction() {

        }
    }
