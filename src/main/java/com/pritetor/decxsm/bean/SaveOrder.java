package com.pritetor.decxsm.bean;

/**
 * A contract looked up by its number: title, depot, weight (num) and the owner in user.
 */
public class SaveOrder {

    private String id;
    private String title;
    private String depot_id;
    private String num;
    private UserEntity user;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public String getNum() {
        return num;
    }

    /**
     * May be null when the answer has no user object.
     */
    public UserEntity getUser() {
        return user;
    }

    public static class UserEntity {

        private String user_id;
        private String user_tname;
        private String user_seat;
        private String user_phone;
        private String user_tel;
        private String user_email;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_tname() {
            return user_tname;
        }

        public String getUser_seat() {
            return user_seat;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getUser_tel() {
            return user_tel;
        }

        public String getUser_email() {
            return user_email;
        }
    }
}
