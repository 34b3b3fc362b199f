package com.kk.poem.manager.login;

import com.kk.poem.user.thirdparty.AbstractThirdPartyLogin;

/**
 * Base of the login screen's provider wrappers; each forwards to the matching
 * {@link com.kk.poem.user.thirdparty} client.
 */
public abstract class ThirdPartyLogin {

    /** The providers' login state listener, under the name the login screen uses. */
    public interface ThirdPartyLoginListener extends AbstractThirdPartyLogin.onThirdPartyLoginStateListener {
    }

    protected ThirdPartyLoginListener listener;

    public void setListener(ThirdPartyLoginListener listener) {
        this.listener = listener;
    }
}
