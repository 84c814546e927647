package com.synerel.vplus.launch.activity;

import android.view.View;

import com.synerel.vplus.http.JsonCallback;
import com.synerel.vplus.launch.data.HomeData;

class HomeListCallback extends JsonCallback<HomeData> {
    final HomeActivity home;

    HomeListCallback(HomeActivity home, Class<HomeData> cls) {
        super(cls);
        this.home = home;
    }

    /**
     * Data counts as showing if this request returned or the list already has items, so a failed
     * refresh keeps the old items. With nothing to show, the list is cleared and the empty state
     * shows the no-connection style when the code is -1.
     */
    private void updateListState(boolean hasData, int code) {
        boolean showingData = hasData || !home.items.isEmpty();
        home.chatButton.setVisibility(showingData ? View.VISIBLE : View.INVISIBLE);
        home.serviceBanner.setVisible(showingData);
        home.recommendView.setContentVisible(!showingData);
        home.recommendView.updateState(false);
        if (!showingData) {
            home.items.clear();
            home.listAdapter.notifyDataSetChanged();
            home.recommendView.setStyle(code != -1);
        }
        home.adjustHeaderHeight(showingData);
    }

    @Override
    protected void onError(String url, int code, String error) {
        super.onError(url, code, error);
        updateListState(false, code);
    }

    @Override
    protected void onSuccess(String url, HomeData response) {
        // A null response still calls updateListState with true, so the screen stays in data mode.
        if (response != null) {
            home.items.clear();
            // The items are replaced wholesale, never merged.
            home.items.addAll(response.information);
            home.listAdapter.notifyDataSetChanged();
            home.serviceBanner.setData(response);
        }
        updateListState(true, 0);
    }
}
