/*
 * Holds a question set's no and img as strings.
 */
package cn.net.eldatia.dratelix.futures.units.home__.home__multblock_1.model;

public class HomeQuestionSetBean {

    public String no;
    public String img;

    @Override
    public String toString() {
        return "HomeQuestionSetBean{" +
                "no='" + no + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
