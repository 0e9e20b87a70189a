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

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepot_id() {
        return depot_id;
    }

    public void setDepot_id(String depot_id) {
        this.depot_id = depot_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * May be null when the answer has no user object.
     */
    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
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

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_tname() {
            return user_tname;
        }

        public void setUser_tname(String user_tname) {
            this.user_tname = user_tname;
        }

        public String getUser_seat() {
            return user_seat;
        }

        public void setUser_seat(String user_seat) {
            this.user_seat = user_seat;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_tel() {
            return user_tel;
        }

        public void setUser_tel(String user_tel) {
            this.user_tel = user_tel;
        }

        public String getUser_email() {
            return user_email;
        }

        public void setUser_email(String user_email) {
            this.user_email = user_email;
        }
    }
}
