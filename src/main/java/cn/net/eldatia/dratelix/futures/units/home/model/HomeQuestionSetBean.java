/*
 * Extends QuestionSetBean with the home page's own fields. NewSpecial reads name, status and
 * statusText from the parent, and no through getNo to fill the tap command.
 */
package cn.net.eldatia.dratelix.futures.units.home.model;

import cn.net.eldatia.dratelix.futures.model.QuestionSetBean;

import java.util.List;

/**
 * A question set of p.question_set as the home page lists it: how it is had (usability "free",
 * "identity", "product" or "course"), its price cases and subject groups, and the status the page
 * works out.
 */
public class HomeQuestionSetBean extends QuestionSetBean {

    /**
     * The set's number, written into the tap command's options.constructParam.no.
     */
    public String no;
    public String usability;
    public String identity_name;
    /**
     * Price cases, typed with the parent's CaseListBean.
     */
    public List<QuestionSetBean.CaseListBean> case_list;
    public String sg_key;

    public String getNo() {
        return no;
    }

    public String getUsability() {
        return usability;
    }

    public String getIdentity_name() {
        return identity_name;
    }
}
