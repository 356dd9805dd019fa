// Stand-in for the BU ad network's SDK, which can't be had here: a user's dislike of an ad. A long
// click on an express ad's placeholder stands for choosing a reason.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
