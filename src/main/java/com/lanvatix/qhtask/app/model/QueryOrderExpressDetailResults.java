/*
 * Describes a logistics trace as a list of steps, each a description with a time string. The outer
 * class only groups the nested types and, unlike the other replies, does not extend Reply.
 */
package com.lanvatix.qhtask.app.model;

import java.util.List;

public class QueryOrderExpressDetailResults {
    public static class LogisticsInfoDTO {
        private List<LogisticsTraceDetailsDTO> logisticsTraceDetails;

        public List<LogisticsTraceDetailsDTO> getLogisticsTraceDetails() {
            return logisticsTraceDetails;
        }

        public static class LogisticsTraceDetailsDTO {
            private String desc;
            private String time;

            public String getDesc() {
                return desc;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
