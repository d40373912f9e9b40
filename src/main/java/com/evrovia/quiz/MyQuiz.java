/*
 * Plain getter and setter pairs for six string fields, with no validation or derived values.
 * Whatever the quiz loader sets comes back unchanged, and unset fields read as null.
 */
package com.evrovia.quiz;

/**
 * One quiz question: heading, options A to D and the correct option's label.
 */
public class MyQuiz {
    /**
     * Nothing ties label to one of optionA to optionD, so whoever fills the object must keep them
     * consistent.
     */
    private String question_heading, optionA, optionB, optionC, optionD, label;

    public String getQuestion_heading() {
        return question_heading;
    }

    public void setQuestion_heading(String question_heading) {
        this.question_heading = question_heading;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
