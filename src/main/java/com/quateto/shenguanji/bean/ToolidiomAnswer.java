/*
 * Groups the shape of a distinguish question: a result whose list field holds one question, not a
 * collection. The outer class has no members and only scopes the nested types.
 */
package com.quateto.shenguanji.bean;

import java.util.List;

public class ToolidiomAnswer {

    /** One distinguish question: the idiom's four characters, one left blank, and the options. */
    public static class ToolDistinguishResult {
        private ToolDistinguishBean list;

        public ToolDistinguishBean getList() {
            return list;
        }

        /**
         * Holds the four cells as word1 to word4, the right option as text and the options as a
         * list of strings. Any of these is null when the data leaves it out.
         */
        public static class ToolDistinguishBean {
            private String word1;
            private String word2;
            private String word3;
            private String word4;
            private String right;
            private List<String> answer_str;

            public String getWord1() {
                return word1;
            }

            public String getWord2() {
                return word2;
            }

            public String getWord3() {
                return word3;
            }

            public String getWord4() {
                return word4;
            }

            public String getRight() {
                return right;
            }

            public List<String> getAnswer_str() {
                return answer_str;
            }
        }
    }
}
