/*
 * Checks that the question screen lists its questions with the answers collapsed, and that
 * clicking the first group expands its answer.
 */
package com.weldeRen.app.activity;

import static com.weldeRen.app.activity.FeedbackActivityTest.shows;
import static org.junit.Assert.assertFalse;

import android.widget.ExpandableListView;

import com.weldeRen.app.R;
import com.weldeRen.app.support.AppTest;

import org.junit.Test;

public class QuestionActivityTest extends AppTest {

    @Test
    public void showsQuestionsAndOpensAnAnswer() {
        QuestionActivity screen = start(QuestionActivity.class);
        waitUntil(shows(screen, "如何开始充电？", "插座坏了怎么办？"));
        String answer = "在首页点击扫码充电，扫描插座上的二维码或输入插座编号，选择充电时长后点击开始充电。";
        // The answer must be absent before the click, so the later wait proves that the click
        // expanded it.
        assertFalse(texts(screen).contains(answer));

        ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.expand_activities_button);
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        waitUntil(shows(screen, answer));
    }
}
