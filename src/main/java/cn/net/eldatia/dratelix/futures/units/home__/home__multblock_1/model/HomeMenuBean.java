/*
 * Serializable holder for a named group of menus, shaped like the sample JSON in its comment: a
 * name plus a list of entries.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model;

import java.io.Serializable;
import java.util.List;

public class HomeMenuBean implements Serializable{

    /**
     * name : 模块名称
     * menus : [{"name":"菜单名称","icon":"fa_uc_review_payment_records","click":{"cmdType":"openUnit","param":{"action":"a_bank_card","options":{"replace":false,"animation":"pageRight"},"unitKey":"unit_my_bank.f4000.card2"}},"status":"locked/waiting/unlock(正在注册......)","subject_key":["jm"]},{"name":"菜单名称","icon":"fa_uc_review_payment_records","click":{"cmdType":"openUnit","param":{"action":"a_bank_card","options":{"replace":false,"animation":"pageRight"},"unitKey":"unit_my_bank.f4000.card2"}},"status":"locked/waiting/unlock(正在注册......)","subject_key":["jm"]},{"name":"菜单名称","icon":"fa_uc_review_payment_records","click":{"cmdType":"openUnit","param":{"action":"a_bank_card","options":{"replace":false,"animation":"pageRight"},"unitKey":"unit_my_bank.f4000.card2"}},"status":"locked/waiting/unlock(正在注册......)","subject_key":["jm"]}]
     */

    public String name;
    /**
     * Per the sample, each entry carries a name, an icon, a click with cmdType and param, a status
     * string and a subject_key array. Entries are typed as HomeMenuNewBean.
     */
    public List<HomeMenuNewBean> menus;
}
