/*
 * Handles a search click on the recommend screen by opening the search results screen with the
 * typed text passed as its "keyword" extra.
 */
package com.calbedor.esog;

import android.content.Intent;
import android.view.View;

final class RecommendSearchClickListener implements View.OnClickListener {
    private EsogRecommendActivity activity;

    RecommendSearchClickListener(EsogRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String keyword = this.activity.searchInput.getText().toString();
        // Empty input opens nothing; text of only spaces still passes, since it is not trimmed.
        if (keyword.length() > 0) {
            Intent intent = new Intent(this.activity, EsogSearchResultActivity.class);
            intent.putExtra("keyword", keyword);
            this.activity.startActivity(intent);
        }
    }
}
