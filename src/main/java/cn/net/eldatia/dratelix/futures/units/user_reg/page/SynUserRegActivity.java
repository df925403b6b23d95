package cn.net.eldatia.dratelix.futures.units.user_reg.page;

import cn.net.eldatia.dratelix.futures.units.user_login.page.SynUserLoginActivity;

/**
 * The register page: the login page opened by unit user_reg, which adds the nickname and sends
 * "reg".
 */
public class SynUserRegActivity extends SynUserLoginActivity {
}
