package com.facebook.share;

/**
 * Stand-in for the Facebook SDK's sharer (Facebook is not rebuilt).
 */
public interface Sharer {

    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }
    }
}
