package com.talrevia.mymazda.activities.services;

import app.ui.PairActionCallback;

    /**
     * The first button delegates to the edit activity's deleteRecord, and the second button is
     * ignored.
     */
    class ServiceHistoryEditListener implements PairActionCallback {

        final SDMServiceHistoryEditActivity activity;

        ServiceHistoryEditListener(SDMServiceHistoryEditActivity activity){
            this.activity=activity;
        }

        @Override
        public void onFirstAction() {
            activity.deleteRecord();
        }

        @Override
        public void onSecondAction() {

        }
    }
