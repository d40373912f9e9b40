/*
 * Holds the API endpoint URLs, key names and a few shared flags as static members. Each endpoint
 * is BASE_URL with a path appended when the class loads, so changing BASE_URL moves every endpoint
 * together.
 */
package com.evrovia.adapter;

public class Constants {
    public static final String BASE_URL = "https://www.quiz-portal.example/crm/api/";

    /**
     * For example, REGISTER resolves to BASE_URL followed by "register", the URL that
     * SubmitRegister posts to.
     */
    public static final String REGISTER = BASE_URL+"register";
    public static final String TOTALNOTIFICATION = BASE_URL+"total_notification";
    public static final String VERSION= BASE_URL+"getversion";
    public static final String LOGIN = BASE_URL+"login";
    public static final String SLIDER = BASE_URL+"slider";
    public static final String NOTIFOCATION= BASE_URL+"notification_list";
    public static final String READNOTIFOCATION= BASE_URL+"read_notification";
    public static final String INSERTTOKEN= BASE_URL+"insert_token";
    public static final String Contact_LIST = BASE_URL+"contact";
    public static final String EXERCISE_LIST = BASE_URL+"getExerciseDetails";
    public static final String SUBJECT_LIST = BASE_URL+"getSubjectDetails";
    public static final String VIDEO_LIST = BASE_URL+"getVideoDetails";
    public static final String CHAPTER_LIST = BASE_URL+"getChapterDetails";
    /**
     * Key strings rather than URLs, so none of them is prefixed with BASE_URL.
     */
    public static final String USER_NAME = "name";
    public static final String USER_EMAIL = "email";
    public static final String USER_GROUP = "user_group";
    public static final String LAST_NAME ="lastname";
    public static final String FRIST_NAME ="firstname";
    public static final String JF_CONTACT_NUMBER = "mobile";
    public static final String USER_IMAEG_URL = "user_group";
    public static final String USER_ID = "userid";
    public static final String CODEID = "codeid";
    public static final boolean SHOW_ADVERTISEMENT = true;
    /**
     * Five-entry arrays filled with -1. They are static but not final, so any code can overwrite
     * entries and every reader sees the change.
     */
    public static int[] vibrantColors = { -1, -1, -1 , -1 , -1 };
    public static int[] mutedColors = { -1, -1, -1 , -1 , -1 };

}
