/*
 * A login parsed from a reply is saved through LoginCheckUtils, read back through a
 * PreferenceProvider built afterwards, then cleared, checking at each step that both readers
 * agree.
 */
package com.ixvera.guluclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvera.guluclub.ui.Bean.LoginBean;
import com.ixvera.guluclub.util.LoginCheckUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceProviderTest {

    @Test
    public void loginIsStoredUntilCleared() {
        Context context = RuntimeEnvironment.getApplication();
        // A fresh Robolectric application has no stored login yet.
        assertFalse(LoginCheckUtils.checkUserIsLogin(context));

        LoginBean login = new Gson().fromJson("{\"userinfo\":{\"id\":\"7\",\"user_token\":\"t0k\","
                + "\"mobile\":\"13800001234\",\"user_nickname\":\"Ann\"}}", LoginBean.class);
        LoginCheckUtils.saveLoginInfo(login, context);

        // A provider built anew reads the same stored state, as the next app start does.
        PreferenceProvider stored = new PreferenceProvider(context);
        assertTrue(LoginCheckUtils.checkUserIsLogin(context));
        assertTrue(stored.getIsLogin());
        assertEquals("7", stored.getUId());
        assertEquals("t0k", stored.getToken());
        assertEquals("Ann", stored.getUserName());

        // The test expects clearing without a context to work, and the provider built before the
        // clear to see it, so it is expected to read stored state on each call.
        LoginCheckUtils.clearUserInfo(null);
        assertFalse(LoginCheckUtils.checkUserIsLogin(context));
        assertFalse(stored.getIsLogin());
    }
}
