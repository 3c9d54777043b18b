/*
 * Nests the same way as MediaMsgPost. UnReadMediaMsgBean holds a ResponseBean with a code and an
 * ItemsBean, and the ItemsBean holds total and a list of MediaMsgBean. Every link starts as null,
 * so a reader must check response and items before walking the list.
 */
package com.galdetia.pocapi.media.bean;

import java.util.List;

/**
 * The media server's list of messages the user has not fetched yet.
 */
public class UnReadMediaMsgBean {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    @Override
    public String toString() {
        return "UnReadMediaMsgBean{" +
                "response=" + response +
                '}';
    }

    public static class ResponseBean {
        /**
         * Here code sits beside items, unlike MediaMsgPost, where it is one level deeper in
         * ResultBean.
         */
        private int code;
        private ItemsBean items;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public ItemsBean getItems() {
            return items;
        }

        public void setItems(ItemsBean items) {
            this.items = items;
        }

        @Override
        public String toString() {
            return "ResponseBean{" +
                    "code=" + code +
                    ", items=" + items +
                    '}';
        }
    }

    public static class ItemsBean {
        /**
         * total is a stored number, not counted from list, so it can differ from list.size(); for
         * example, a total of 12 with a list of 10.
         */
        private int total;
        /**
         * Null until set, and it may be empty; the setter keeps the list passed in.
         */
        private List<MediaMsgBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<MediaMsgBean> getList() {
            return list;
        }

        public void setList(List<MediaMsgBean> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "ItemsBean{" +
                    "total=" + total +
                    ", list=" + list +
                    '}';
        }
    }

}
