/*
 * Maps the user guide into a list of question and answer pairs, both plain strings read as
 * received; user_guides is null when the key is absent, so callers must check it before iterating.
 */
package com.weldeRen.app.net.entity.ResponseBody;

import com.weldeRen.app.base.BaseResponse;

import java.util.List;

/** User guide (GET api/v1/userGuides). */
public class QuestionResponse extends BaseResponse {
    private List<UserGuidesBean> user_guides;

    public List<UserGuidesBean> getUser_guides() {
        return user_guides;
    }

    public static class UserGuidesBean {
        private String question;
        private String answer;
        public String getQuestion() {
            return question;
        }
        public String getAnswer() {
            return answer;
        }

    }
}
