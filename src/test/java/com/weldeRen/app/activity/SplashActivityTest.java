package com.weldeRen.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.weldeRen.app.support.AppTest;

import org.junit.Test;

public class SplashActivityTest extends AppTest {

    @Test
    public void noTokenOpensLogin() {
        SplashActivity splash = start(SplashActivity.class);
        Intent next = waitForNext(splash, LoginActivity.class);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
