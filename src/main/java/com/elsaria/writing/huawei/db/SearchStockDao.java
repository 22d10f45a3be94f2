/*
 * Keeps recently searched stocks per type in DBSearchStockItem: saveStockItem upserts a row by
 * code with the current time, loadByType returns at most the 8 newest rows of one type, and
 * clearAndReload deletes one type's rows and then loads that type again.
 */
package com.elsaria.writing.huawei.db;

import com.elsaria.libframe.utils.LogUtil;

import java.util.List;

import org.litepal.LitePal;

public class SearchStockDao {

    public List<DBSearchStockItem> clearAndReload(String searchType){
        LogUtil.logPlain("删除影响条数-->"+ LitePal.deleteAll(DBSearchStockItem.class , " searchtype = ? " , searchType));
        return loadByType(searchType);
    }
    public List<DBSearchStockItem> loadByType(String type){
        List<DBSearchStockItem> itemList = LitePal.where(" searchtype = ? " , type).order("addtime desc")
                .limit(8)
                .offset(0)
                .find(DBSearchStockItem.class);
        LogUtil.logWithPrefix("输出值：" + itemList);
        return itemList;
    }

    public int saveStockItem(String code , String name , String type){
        DBSearchStockItem item = new DBSearchStockItem();
        item.setSearchCode(code);
        item.setSearchType(type);
        item.setSearchName(name);
        item.setAddTime(String.valueOf(System.currentTimeMillis()));
        // Matched by code alone, so saving a known code under another type updates that row to the
        // new type, name and time.
        if (item.saveOrUpdate(" searchcode = ?" , code)){
            return 1 ;
        }else {
            return -1;
        }
    }
}
