/*
 * Plain data holder for one question set. The int counts and status start at 0, a value that
 * matches none of the listed sales states until the page assigns one; the coupon and express
 * fields each come with their own icon and label.
 */
package cn.net.eldatia.dratelix.futures.model;

/**
 * A question set: its text, its counts and, for a list row, the sales state the page works out
 * (status 1 for sale, 2 free, 3 identity needed, 4 owned, with its statusText).
 */
public class QuestionSetBean {

    public String name;
    public String summary;
    public int questiontotal;
    public int done;
    public int noted;
    public int favorited;
    public int wrong;
    public int status;
    public String statusText;
    public boolean coupon;
    public String couponIcon;
    public String couponLabel;
    public boolean express;
    public String expressIcon;
    public String expressLabel;

    /**
     * An entry of the set's case_list.
     */
    public static class CaseListBean extends ShoppingGuideCaseBean {
    }
}
