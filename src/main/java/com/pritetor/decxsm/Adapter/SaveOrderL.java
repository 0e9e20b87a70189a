package com.pritetor.decxsm.Adapter;

/**
 * One depot as the server sends it, with its responsible user. Filled by Gson from the keys id,
 * depot_name, depot_addr and user{id, name, mobile, phone, email}; any key missing stays null.
 */
public class SaveOrderL {

    private String id;
    private String depot_name;
    private String depot_addr;
    private UserEntity user;

    public String getId() {
        return id;
    }

    public String getDepot_name() {
        return depot_name;
    }

    public String getDepot_addr() {
        return depot_addr;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * The depot's responsible user: mobile is the mobile number, phone the landline.
     */
    public static class UserEntity {

        private String id;
        private String name;
        private String mobile;
        private String phone;
        private String email;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }
    }
}
