// Stand-in for the BU ad network's SDK, which can't be had here: the request for an ad. It keeps the
// code id and the express size, which the stand-in reads; the other settings are taken and dropped.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    float expressWidth;
    float expressHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId)
        {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height)
        {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        /**
         * This and the next four setters drop their argument, unlike the BU SDK's builder, which
         * keeps each value in the slot.
         */
        public Builder setSupportDeepLink(boolean support)
        {
            return this;
        }

        public Builder setAdCount(int count)
        {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height)
        {
            return this;
        }

        public Builder setUserID(String userID)
        {
            return this;
        }

        public Builder setOrientation(int orientation)
        {
            return this;
        }

        public AdSlot build()
        {
            return slot;
        }
    }
}
