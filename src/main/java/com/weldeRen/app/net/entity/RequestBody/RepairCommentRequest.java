package com.weldeRen.app.net.entity.RequestBody;

/**
 * Body of a comment on a repair report.
 */
public class RepairCommentRequest {
    private String content;

    public RepairCommentRequest(String content) {
        this.content = content;
    }
}
