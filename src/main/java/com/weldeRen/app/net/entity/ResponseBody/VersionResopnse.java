/*
 * Carries the newest-version answer as a nested VersionBean with getters only. The version code
 * travels as a string, so comparing it with an installed int version code needs a parse first.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

/** Newest app version (GET api/v1/androidVersion). */
public class VersionResopnse extends BaseResponse {
    /**
     * Stays null when nothing fills it, so check getVersion() before reading its fields.
     */
    private VersionBean version;

    public VersionBean getVersion() {
        return version;
    }

    /** isRequired 1 means the update is forced. */
    public static class VersionBean {
        private String version_code;
        private String version_name;
        private String update_info;
        private String download_url;
        private int isRequired;

        public String getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getUpdate_info() {
            return update_info;
        }

        public String getDownload_url() {
            return download_url;
        }

        public int getIsRequired() {
            return isRequired;
        }
    }
}
