/*
 * Mutable paging state: current page, page size, total items and total pages, all ints that start
 * at 0. Each value has its own setter and totalPages is not derived from total and pageSize, so
 * callers must keep them consistent.
 */
package com.torbevo.max.event;

public class PagingInfo {
    private int page;
    private int pageSize;
    private int total;
    private int totalPages;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

}
