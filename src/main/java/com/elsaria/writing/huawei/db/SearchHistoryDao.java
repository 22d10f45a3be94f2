/*
 * Keeps search history in the DBSearchItem table: saveSearch upserts a row by name with the
 * current epoch milliseconds as text, and the load methods read rows newest first by that time
 * column.
 */
package com.elsaria.writing.huawei.db;

import com.elsaria.libframe.utils.LogUtil;

import java.util.List;

import org.litepal.LitePal;

public class SearchHistoryDao {
    public List<DBSearchItem> clearAndReload(){
        LogUtil.logPlain("删除影响条数-->"+ LitePal.deleteAll(DBSearchItem.class));
        return loadRecent();
    }

    public List<DBSearchItem> loadRecent(){
        // Only the 15 newest rows come back; time is text, so order is by string, which matches
        // numeric order while all values have equal digit counts.
        List<DBSearchItem> itemList = LitePal.order(" time desc " )
                .limit(15)
                .offset(0)
                .find(DBSearchItem.class);
        return itemList;
    }
    /**
     * Returns every saved row, newest time first (HotSearchPresenter).
     */
    public List<DBSearchItem> queryAll(){
        return LitePal.order(" time desc ").find(DBSearchItem.class);
    }
    public int saveSearch(String searchContent){
        DBSearchItem item = new DBSearchItem();
        item.setName(searchContent);
        item.setTime(String.valueOf(System.currentTimeMillis()));
        // Repeating a search updates the matching row's time instead of adding a duplicate.
        if (item.saveOrUpdate(" name = ? " ,searchContent)){
            LogUtil.logPlain("查询记录保存成功--->");
            return 1 ;
        }else {
            return -1;
        }
    }
}
