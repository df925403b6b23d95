package cn.net.eldatia.dratelix.futures.units.user_login.page;

/**
 * The login page of the app keys other than "jbcgk.syn": the same page.
 */
public class UserLoginActivity extends SynUserLoginActivity {
}
