package cn.net.eldatia.dratelix.futures.units.user_reg.page;

/**
 * The register page of the app keys other than "jbcgk.syn": the same page.
 */
public class UserRegActivity extends SynUserRegActivity {
}
