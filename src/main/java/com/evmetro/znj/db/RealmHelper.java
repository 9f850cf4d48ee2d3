/*
 * Static helpers over Realm's default instance for locally stored records: the user, upgrade info,
 * sensitive words, the comment sort for each post, search history, message drafts and order search
 * keywords. Writes run through transaction, and most of them through replace, which deletes the
 * matching rows and saves the new object in the same transaction. Reads run through findAll, which
 * returns detached copies. Every call opens and closes its own Realm, so the helpers share no
 * state.
 */
package com.evmetro.znj.db;

import com.evmetro.znj.community.forum.bean.ForumSort;
import com.evmetro.znj.locallife.message.DraftBean;
import com.evmetro.znj.login.entity.DbUserInfo;
import com.evmetro.znj.mine.order.list.search.SearchInfo;
import com.evmetro.znj.search.model.DbSearchWord;
import com.evmetro.znj.splash.SensitiveWord;
import com.evmetro.znj.upgrade.UpgradeInfo;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

/**
 * 本地数据库的读写
 */
public class RealmHelper {

    /**
     * Opens the default Realm, runs the block as one transaction and closes the instance again, so
     * callers never hold a Realm.
     */
    private static void transaction(Realm.Transaction transaction) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(transaction);
        realm.close();
    }

    /**
     * Returns every row of clazz, or only the rows whose field equals value when field is
     * non-null. copyFromRealm makes unmanaged copies, which is what lets the list be used after
     * realm.close().
     */
    private static <E extends RealmObject> List<E> findAll(Class<E> clazz, String field, Object value) {
        Realm realm = Realm.getDefaultInstance();
        List<E> list = realm.copyFromRealm(field == null ? realm.where(clazz).findAll()
                : equalTo(realm.where(clazz), field, value).findAll());
        realm.close();
        return list;
    }

    private static <E extends RealmObject> RealmQuery<E> equalTo(RealmQuery<E> query, String field, Object value) {
        // value must be a String or an Integer, because any other type fails the Integer cast. An
        // int argument such as postId arrives boxed as an Integer.
        return value instanceof String ? query.equalTo(field, (String) value) : query.equalTo(field, (Integer) value);
    }

    private static <E extends RealmObject> E findFirst(Class<E> clazz, String field, Object value) {
        // Returns null when nothing matches. With a null field it returns the first row of the
        // whole table, which is the only row for tables that replace keeps to one row.
        List<E> list = findAll(clazz, field, value);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 删除 field 等于 value 的记录(field 为 null 时删除全部), 再保存 object(不为 null 时)
     */
    private static void replace(final Class<? extends RealmObject> clazz, final String field, final Object value,
                                final RealmObject object) {
        transaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deleting and inserting inside one transaction means a reader sees either the old
                // row or the new one. Example: insertForumSort for postId 42 removes every
                // ForumSort with postId 42 and then stores the new one.
                if (field == null) {
                    realm.delete(clazz);
                } else {
                    equalTo(realm.where(clazz), field, value).findAll().deleteAllFromRealm();
                }
                if (object != null) {
                    realm.copyToRealm(object);
                }
            }
        });
    }

    /**
     * 保存登录用户的信息(只保留一个用户)
     */
    public static void insertUserInfo(DbUserInfo userInfo) {
        replace(DbUserInfo.class, null, null, userInfo);
    }

    public static DbUserInfo getUserInfo() {
        return findFirst(DbUserInfo.class, null, null);
    }

    public static void deleteUserInfo() {
        // Runs replace with no object, so the table is emptied and nothing is saved.
        replace(DbUserInfo.class, null, null, null);
    }

    /**
     * 服务器上的最新版本(只保留一条)
     */
    public static void saveAppVersionInfo(UpgradeInfo upgradeInfo) {
        replace(UpgradeInfo.class, null, null, upgradeInfo);
    }

    public static UpgradeInfo getAppVersionInfo() {
        return findFirst(UpgradeInfo.class, null, null);
    }

    public static void deleteAppVersionInfo() {
        replace(UpgradeInfo.class, null, null, null);
    }

    /**
     * 敏感词
     */
    public static void insertSensitiveWordList(final List<SensitiveWord> words) {
        // Appends the words without removing the ones already stored. Call deleteSensitiveWordList
        // first to replace the list rather than add duplicates.
        transaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (SensitiveWord word : words) {
                    realm.copyToRealm(word);
                }
            }
        });
    }

    public static void deleteSensitiveWordList() {
        replace(SensitiveWord.class, null, null, null);
    }

    /**
     * @return content 中出现的第一个敏感词, 没有时返回 null
     */
    public static String getSensitiveWord(String content) {
        if (content == null) {
            return null;
        }
        // Words are checked in stored order, and the first one that content contains is returned,
        // which is not necessarily the one that appears earliest in content. Example: with "ab"
        // stored before "cd", the content "xcdab" returns "ab".
        for (SensitiveWord word : findAll(SensitiveWord.class, null, null)) {
            String name = word.getName();
            // Null and empty names are skipped, because every string contains the empty string.
            if (name != null && !name.isEmpty() && content.contains(name)) {
                return name;
            }
        }
        return null;
    }

    /**
     * 帖子评论的排序(每个帖子一条)
     */
    public static void insertForumSort(ForumSort forumSort) {
        // forumSort must not be null, because its postId is read before replace runs.
        replace(ForumSort.class, "postId", forumSort.getPostId(), forumSort);
    }

    public static ForumSort getForumSort(int postId) {
        return findFirst(ForumSort.class, "postId", postId);
    }

    /**
     * 搜索记录: 同一类型下同一个词只保留最近的一次
     */
    public static void insertSearchWord(final DbSearchWord word) {
        transaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The match uses both type and word, so the same word under another type is kept.
                // The result is at most one row for each pair of type and word.
                realm.where(DbSearchWord.class).equalTo("type", word.getType())
                        .equalTo("searchWord", word.getSearchWord()).findAll().deleteAllFromRealm();
                realm.copyToRealm(word);
            }
        });
    }

    public static List<DbSearchWord> getSearchRecords(int type) {
        return findAll(DbSearchWord.class, "type", type);
    }

    public static void deleteAllSearchRecords(int type) {
        // Deletes only the rows of this type; history stored under other types stays.
        replace(DbSearchWord.class, "type", type, null);
    }

    /**
     * 私信草稿(每个对方一条)
     */
    public static void insertMsgDraft(DraftBean draftBean) {
        // Any earlier draft for the same otherUid is deleted in the same transaction, so
        // queryDraftByUid finds only the newest one.
        replace(DraftBean.class, "otherUid", draftBean.getOtherUid(), draftBean);
    }

    public static DraftBean queryDraftByUid(int otherUid) {
        return findFirst(DraftBean.class, "otherUid", otherUid);
    }

    public static void deleteDraftByUid(int otherUid) {
        replace(DraftBean.class, "otherUid", otherUid, null);
    }

    public static void deleteDraftAll() {
        replace(DraftBean.class, null, null, null);
    }

    /**
     * 订单搜索的历史关键字: 同一个词只保留最近的一次
     */
    public static void insertOrderSearchKeyword(SearchInfo info) {
        // The keyword goes through equalTo, so getKeyword must return a String or an Integer.
        replace(SearchInfo.class, "keyword", info.getKeyword(), info);
    }

    public static List<SearchInfo> getOrderSearchKeywordList() {
        return findAll(SearchInfo.class, null, null);
    }

    public static void deleteAllOrderSearchKeyword() {
        replace(SearchInfo.class, null, null, null);
    }
}
