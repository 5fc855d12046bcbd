package com.quateto.mvvm.model;

/** The server's answer to a challenge request: the user's current challenge. */
public class ToolStartChallengeBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        private int challenge_id;
        private String title; //挑战名称
        private int level; //当前关卡
        private String reward; //奖励金额

        public int getChallengeId() {
            return challenge_id;
        }

        public String getTitle() {
            return title;
        }

        public int getLevel() {
            return level;
        }

        public String getReward() {
            return reward;
        }
    }
}
