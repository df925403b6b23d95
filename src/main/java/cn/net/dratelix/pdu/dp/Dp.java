/*
 * Keeps eight in-memory JSON trees, or pools, in an app-wide singleton and stores each pool as one
 * encrypted row in a SQLite table through greenDAO. A dotted key picks its pool by its leading
 * "syn", its leading "js" or its first letter (p, c, u, s, l, o), and the whole key is then walked
 * as a path from that pool's root. Reads load a pool from its row the first time it is needed, or
 * start it as an object holding only its prefix key. Writes change the tree under the Dp's lock
 * and then queue a FlushTask on a single-thread executor, which serializes the pool and writes its
 * row under the same lock. The database opens only when PduConfig.authorized is true on entry and
 * the app's package is listed in PduConfig.unitPackages; otherwise putNestedValue, removeKey,
 * buildNestedObject and queryByKey return early.
 */
package cn.net.dratelix.pdu.dp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import cn.net.dratelix.pdu.Crypto;
import cn.net.dratelix.pdu.Crypto2;
import cn.net.dratelix.pdu.Pdu;
import cn.net.dratelix.pdu.PduConfig;
import cn.net.dratelix.pdu.PoolEntity;
import cn.net.dratelix.pdu.dp.dao.DaoMaster;
import cn.net.dratelix.pdu.dp.dao.DaoSession;
import cn.net.dratelix.pdu.dp.dao.DatabaseHelper;
import cn.net.dratelix.pdu.dp.dao.SKBEntityDao;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A single instance is shared through getInstance; getP hands out the publicPool field itself, so
 * changes made through that reference skip set's lock and flush.
 */
public class Dp {

    /**
     * Set once by getInstance, so the Context from the first call is the only one used to open the
     * database.
     */
    private static Dp instance = null;

    /**
     * Row keys for each pool in the database. loadAllPools also passes them to get as keys, where
     * their leading letters route them to the matching pool: "public_pool" goes to p,
     * "submit_pool" to s and "syn_pool" to syn.
     */
    final private String configPoolName = "config_pool";
    final private String publicPoolName = "public_pool";
    final private String unitPoolName = "unit_pool";
    final private String submitPoolName = "submit_pool";
    final private String localPoolName = "local_pool";
    final private String orderPoolName = "order_pool";
    final private String synPoolName = "syn_pool";
    final private String jsPoolName = "js_pool";

    /**
     * Each pool stays null until get, getJsonArray or getJsonObject first loads it. A fresh pool
     * is {"p":{}}, with its prefix as the only key, because every key, for example "p.a.b", is
     * walked from the root starting with that prefix.
     */
    JSONObject publicPool;
    JSONObject configPool;
    JSONObject unitPool;
    JSONObject submitPool;
    JSONObject localPool;
    JSONObject orderPool;
    JSONObject synPool;
    JSONObject jsPool;

    /**
     * Both stay null when the package check in initDatabase fails.
     */
    SQLiteDatabase database;
    private SKBEntityDao entityDao;

    /**
     * Runs the queued flushes one after another, so two never insert the same pool's row at once.
     */
    private ExecutorService executor;

    private Dp() {

    }

    /**
     * initDatabase must run first so that the queries made by loadAllPools have entityDao. Without
     * authorization those queries fail inside loadPoolData, and each pool starts as its empty
     * default.
     */
    private Dp(Context context) {
        initDatabase(context);
        loadAllPools();
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * 取对象
     * object:被遍历的对象
     * route:路径
     */
    private JSONObject getChildObject(JSONObject object, String route) {
        // Walks every key but the last with getJSONObject and returns the object at the last key.
        // A null root gives null, and any exception on the way, such as a missing middle key that
        // leaves jsonData null, also gives null. A route made only of dots splits to no keys, so
        // the empty object created here is returned.
        JSONObject result = new JSONObject();
        if (object == null) {
            return null;
        }
        String[] keys = route.split("\\.");
        JSONObject jsonData = object;
        try {
            for (int i = 0; i < keys.length; i++) {
                // Index of the last key. The zero guard never applies inside the loop, which runs
                // only when keys is non-empty.
                int size = keys.length == 0 ? 0 : keys.length - 1;
                //找到最后一项的key
                if (i == size) {
                    result = jsonData.getJSONObject(keys[i]);
                } else {
                    jsonData = jsonData.getJSONObject(keys[i]);
                }
            }
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 给指定节点赋值
     * object:被遍历的对象
     * route:取值的点
     * value:待赋的值
     */
    private JSONObject putValue(JSONObject object, String route, Object value) {
        // Changes object in place through putNestedValue and returns the same reference, so the
        // reassignment in setPoolValue keeps the pool's identity. A null pool stays null and the
        // value is dropped; errors are printed, not thrown.
        String[] keys = route.split("\\.");
        if (object == null) {
            return object;
        }
        try {
            putNestedValue(object, keys, 0, value);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 从JSON对象中移除指定路径的数据
     * object:树对象
     * keys:路径
     * depth:深度
     */
    private JSONObject removeKey(JSONObject object, String[] keys, int depth) {
        // Returns null and leaves the tree untouched when unauthorized. Otherwise it goes down one
        // key per level and removes the last key from its parent, returning the object it was
        // given; for example, keys [p,a,b] remove "b" from root.p.a. A missing middle key makes
        // the next level's object null, and that level's remove throws and is caught there.
        if (!PduConfig.authorized) {
            return null;
        }
        try {
            //这是树的最后一层，移除
            int size = keys.length == 0 ? 0 : keys.length - 1;
            if (depth == size) {
                object.remove(keys[depth]);
            } else {
                JSONObject childObj = object.getJSONObject(keys[depth]);
                removeKey(childObj, keys, depth + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * 从根node开始迭代创建嵌套的Obj
     * keys:剩余路径的keys
     * content:数据内容
     * rootObject:根对象
     */
    private JSONObject buildNestedObject(String[] keys, Object content, Map<String, Object> rootObject, int depth) {
        // Builds a chain of single-key objects that ends in content; the last key holds content
        // itself. putNestedValue always passes a new empty map as rootObject, so depth 0 goes
        // through the branch that does not merge. For keys [b,c] the result is
        // {"b":{"c":content}}, and for [b,c,d] it is {"b":{"c":{"d":content}}}.
        if (!PduConfig.authorized) {
            return null;
        }
        JSONObject newObj = new JSONObject();
        Map<String, Object> newObjMap = new HashMap<>();
        if (depth < keys.length - 1) {
            if (depth == 0) {
                //从根结点开始就存在
                if (rootObject.containsKey(keys[depth])) {
                    // When rootObject already holds the first key, that child is copied into a
                    // map. The subtree rebuilt from the next key is merged into the copy with
                    // putAll, which replaces keys of the same name, and the merged object then
                    // replaces the child in rootObject.
                    Map<String, Object> rootObjectMap = JSON.parseObject(((JSONObject) rootObject.get(keys[depth])).toString(), Map.class);
                    rootObjectMap.putAll(JSON.parseObject(buildNestedObject(keys, content, rootObjectMap, depth + 1).toString(), Map.class));
                    JSONObject rootObjectNew = new JSONObject(rootObjectMap);
                    rootObject.put(keys[depth], rootObjectNew);
                    newObj = new JSONObject(rootObject);
                } else {
                    newObj = buildNestedObject(keys, content, rootObject, depth + 1);
                    rootObject.put(keys[depth], newObj);
                    newObj = new JSONObject(rootObject);

                }
            } else {
                newObjMap.put(keys[depth], buildNestedObject(keys, content, rootObject, depth + 1));
                newObj = new JSONObject(newObjMap);
            }
        } else {
            newObjMap.put(keys[depth], content);
            newObj = new JSONObject(newObjMap);
        }
        return newObj;
    }

    /**
     * 加载缓冲池历史数据
     */
    private String loadPoolData(String tag) {
        // If several rows share the tag, the last one listed wins. An empty value is returned
        // unchanged, so get falls back to its default root. Any failure, including queryByKey
        // returning null when unauthorized, also yields "".
        String poolData = "";
        try {
            List<PoolEntity> result = queryByKey(tag).list();
            if (result.size() > 0)
                for (PoolEntity poolEntity : result) {
                    poolData = poolEntity.getValue();
                }
            if (TextUtils.isEmpty(poolData)) return poolData;
            // Decodes first and then applies Crypto.crypt, the reverse of the order saveToDatabase
            // uses (encode of crypt). new String uses the platform default charset, which matches
            // getBytes() on the saving side.
            poolData = new String(Crypto.crypt(Crypto.decode(poolData)));
        } catch (Exception e) {
            return "";
        }
        return poolData;
    }

    /**
     * 加载所有缓存池
     */
    private void loadAllPools() {
        get(publicPoolName);
        get(configPoolName);
        get(submitPoolName);
        get(unitPoolName);
        get(localPoolName);
        get(orderPoolName);
        get(synPoolName);
        get(jsPoolName);
    }

    /**
     * 初始化数据库
     * */
    private void initDatabase(Context context){
        // Authorization starts from the flag's current value: if it is already false, nothing is
        // opened. Otherwise the flag is reset and set true again only when the package name equals
        // an entry of PduConfig.unitPackages.
        if (!PduConfig.authorized) {
            return;
        }
        //匹配应用包名
        PduConfig.authorized = false;
        String pkg = context.getPackageName();
        for (int i = 0; i < PduConfig.unitPackages.length; i++) {
            if (PduConfig.unitPackages[i].equals(pkg)) {
                PduConfig.authorized = true;
            }
        }
        if (!PduConfig.authorized) {
            return;
        }
        // Opens or creates skb_entity.db. Only the database and entityDao are kept; the helper,
        // master and session are local.
        DatabaseHelper helper = new DatabaseHelper(context, "skb_entity.db", null);
        database = helper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(database);
        DaoSession mDaoSession = mDaoMaster.newSession();
        entityDao = mDaoSession.getSKBEntityDao();
    }

    /**
     * 递归创建新的JSON对象以赋值
     * */
    private void putNestedValue(JSONObject object, String[] keys, int index, Object value) {
        // Walks keys from index and goes down into existing Map values. At the first key that is
        // missing or not a Map, it attaches a branch built by buildNestedObject for the remaining
        // keys; the last key is always overwritten with value. Example: pool {"p":{}} with keys
        // [p,a,b] goes into p, finds no "a", and sets p.a to {"b":value}.
        if (!PduConfig.authorized) {
            return;
        }
        try {
            int size = keys.length == 0 ? 0 : keys.length - 1;
            if (index < size) {
                // An existing key whose value is not an object is replaced by a new branch below.
                if (object.get(keys[index]) instanceof Map) {
                    JSONObject nestedObject = object.getJSONObject(keys[index]);
                    putNestedValue(nestedObject, keys, index + 1, value);
                } else {
                    // 创建新的JSONObject
                    HashMap<String, Object> newNode = new HashMap<>();
                    // At least 1, since index < size here: the keys after the missing one.
                    String[] remainingKeys = new String[keys.length - index - 1];
                    // Example: keys [p,a,b,c] with index 1 copy [b,c].
                    for (int j = 0; j < remainingKeys.length; j++) {
                        remainingKeys[j] = keys[j + index + 1];
                    }
                    object.put(keys[index], buildNestedObject(remainingKeys, value, newNode, 0));
                }
            } else {
                // Also reached with a single key such as "p", which replaces the pool's whole root
                // entry; clear relies on this.
                object.put(keys[index], value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 处理向对象赋值
     * */
    private void setPoolValue(String k, Object v) {
        // Uses the same routing as get. "syn" and "js" are tested first because "syn" also starts
        // with s. A key with any other first letter changes nothing, and an empty key throws from
        // substring. Both callers, set and update, hold the Dp's lock here.
        Log.e("PDU-DP-SET", "working------------------------------//");
        if (k.startsWith("syn")) {
            synPool = putValue(synPool, k, v);
        } else if (k.startsWith("js")) {
            jsPool = putValue(jsPool, k, v);
        } else {
            String prefix = k.substring(0, 1);
            switch (prefix) {
                case "p":
                    publicPool = putValue(publicPool, k, v);
                    break;
                case "c":
                    configPool = putValue(configPool, k, v);
                    break;
                case "u":
                    unitPool = putValue(unitPool, k, v);
                    break;
                case "s":
                    submitPool = putValue(submitPool, k, v);
                    break;
                case "l":
                    Log.e("PDU-DP-SET", "l->key:" + k);
                    localPool = putValue(localPool, k, v);
                    break;
                case "o":
                    orderPool = putValue(orderPool, k, v);
                    break;
            }
        }
    }

    /**
     * 保存对象至数据库
     * */
    private void saveToDatabase(String tag, String content) {
        // Serializes with getBytes in the default charset, then Crypto.crypt, then Crypto.encode.
        // If a row already exists for the tag, it is updated with a freshly built entity;
        // otherwise a new row is inserted. FlushTask runs this on the executor thread.
        String poolString = Crypto.encode(Crypto.crypt(content.getBytes()));
        if (queryByKey(tag).list().size() > 0) {
            PoolEntity poolEntity = new PoolEntity(tag, poolString);
            entityDao.update(poolEntity);
        } else {
            entityDao.insert(new PoolEntity(tag, poolString));
        }
    }

    /**
     * 取对象
     * object:被遍历的对象
     * route:路径
     */
    private JSONArray getJsonArrayAt(JSONObject object, String route) {
        // Same walk as getChildObject, but the last key is read with getJSONArray. A failure gives
        // null, and a route made only of dots gives the empty array created here.
        JSONArray result = new JSONArray();
        if (object == null) {
            return null;
        }
        String[] keys = route.split("\\.");
        JSONObject jsonData = object;
        try {
            for (int i = 0; i < keys.length; i++) {
                int size = keys.length == 0 ? 0 : keys.length - 1;
                //找到最后一项的key
                if (i == size) {
                    result = jsonData.getJSONArray(keys[i]);
                } else {
                    jsonData = jsonData.getJSONObject(keys[i]);
                }
            }
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * dao操作封装
     */
    private Query<PoolEntity> queryByKey(String tag) {
        // Returns null when unauthorized, because entityDao was never set; loadPoolData's catch
        // turns that case into an empty pool.
        if (!PduConfig.authorized) {
            return null;
        }
        QueryBuilder<PoolEntity> queryBuilder = entityDao.queryBuilder();
        queryBuilder.where(SKBEntityDao.Properties.Key.eq(tag));
        return queryBuilder.build();
    }

    /**
     * 截取字符串中第一个"__"之前的部分
     * key:要处理的键
     */
    private String stripSuffix(String key) {
        // Example: "l.K.u1.chat__2" becomes "l.K.u1.chat". A key without "__" is returned
        // unchanged; pos is then -1 but is not used.
        int pos = key.indexOf("__");
        if (key.contains("__"))
            key = key.substring(0, pos);
        return key;
    }

    /**
     * 实例化
     */
    public static Dp getInstance(Context context) {
        // Double-checked: the outer test skips locking once the instance exists, and the inner
        // test keeps two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (Dp.class) {
                if (instance == null) {
                    instance = new Dp(context);
                }
            }
        }
        return instance;
    }

    /**
     * 清空缓冲池
     */
    public void clear() {
        // Each pool's root key gets an empty object, which empties the pool.
        set("p", new JSONObject());
        set("c", new JSONObject());
        set("u", new JSONObject());
        // loadAllPools loads only pools that are still null, so the three pools just emptied keep
        // their new in-memory state. The other five pools are left as they are, and the three
        // flushes are still queued when this returns.
        loadAllPools();
    }

    public String decodeObj(byte[] encrypted) {
        // Null or empty output from Crypto2.decode is returned as "".
        String result = Crypto2.decode(encrypted);
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    public String encodeObj(String originString) {
        // Null or empty input returns "" without calling Crypto2. The input bytes use the platform
        // default charset.
        if (TextUtils.isEmpty(originString)) {
            return "";
        }
        String result = Crypto2.encode(originString.getBytes());
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    /**
     * 从指定缓冲池获取数据
     */
    public String get(String key) {
        JSONObject jsonObject;
        // Loads the routed pool on first use, seeding it with {"<prefix>":{}} when no row exists,
        // then returns getJsonData for the full key. Example: get("c.server.host") on
        // {"c":{"server":{"host":"h1"}}} returns "h1". A missing node or an unknown first letter
        // returns "", and an empty key throws from substring.
        String prefix = key.substring(0, 1);
        // "syn" and "js" are checked before the single-letter switch: a "syn" key would otherwise
        // go to the submit pool, and a "js" key would match no case.
        if (key.startsWith("syn")) {
            if (synPool == null) {
                String content = loadPoolData(synPoolName);
                if (TextUtils.isEmpty(content)) {
                    content = "{\"syn\":{}}";
                }
                synPool = JSON.parseObject(content);
            }
            jsonObject = synPool;
        } else if (key.startsWith("js")) {
            if (jsPool == null) {
                String content = loadPoolData(jsPoolName);
                if (TextUtils.isEmpty(content)) {
                    content = "{\"js\":{}}";
                }
                jsPool = JSON.parseObject(content);
            }
            jsonObject = jsPool;
        } else {
            switch (prefix) {
                case "p":
                    if (publicPool == null) {
                        String content = loadPoolData(publicPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"p\":{}}";
                        }
                        publicPool = JSON.parseObject(content);
                    }
                    jsonObject = publicPool;
                    break;
                case "c":
                    if (configPool == null) {
                        String content = loadPoolData(configPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"c\":{}}";
                        }
                        configPool = JSON.parseObject(content);
                    }
                    jsonObject = configPool;
                    break;
                case "u":
                    if (unitPool == null) {
                        String content = loadPoolData(unitPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"u\":{}}";
                        }
                        unitPool = JSON.parseObject(content);
                    }
                    jsonObject = unitPool;
                    break;
                case "s":
                    if (submitPool == null) {
                        String content = loadPoolData(submitPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"s\":{}}";
                        }
                        submitPool = JSON.parseObject(content);
                    }
                    jsonObject = submitPool;
                    break;
                case "l":
                    if (localPool == null) {
                        String content = loadPoolData(localPoolName);
                        // Logs only the length of the stored text and the number of root keys, not
                        // the data.
                        Log.e("PDU-DP", "db data:" + content.length() + " chars");
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"l\":{}}";
                        }
                        localPool = JSON.parseObject(content);
                        Log.e("PDU-DP", "lJsonObject keys:" + localPool.size());
                    }
                    jsonObject = localPool;
                    // Same lookup as the shared return below, with the result's length logged.
                    String result = getJsonData(jsonObject, key);
                    Log.e("PDU-DP", "result data:" + result.length() + " chars");
                    return result;
                case "o":
                    if (orderPool == null) {
                        String content = loadPoolData(orderPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"o\":{}}";
                        }
                        orderPool = JSON.parseObject(content);
                    }
                    jsonObject = orderPool;
                    break;
                default:
                    return "";
            }
        }
        return getJsonData(jsonObject, key);
    }

    /**
     * 从指定缓冲池的指定节点处获取列表数据
     */
    public JSONArray getJsonArray(String key) {
        // Uses the same loading and routing as get, but returns getJsonArrayAt's array. It returns
        // null for an unknown prefix or a path that fails.
        JSONObject jsonObject;
        String prefix = key.substring(0, 1);

        if (key.startsWith("syn")) {
            if (synPool == null) {
                String content = loadPoolData(synPoolName);
                if (TextUtils.isEmpty(content)) {
                    content = "{\"syn\":{}}";
                }
                synPool = JSON.parseObject(content);
            }
            jsonObject = synPool;
        } else if (key.startsWith("js")) {
            if (jsPool == null) {
                String content = loadPoolData(jsPoolName);
                if (TextUtils.isEmpty(content)) {
                    content = "{\"js\":{}}";
                }
                jsPool = JSON.parseObject(content);
            }
            jsonObject = jsPool;
        } else {
            switch (prefix) {
                case "p":
                    if (publicPool == null) {
                        String content = loadPoolData(publicPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"p\":{}}";
                        }
                        publicPool = JSON.parseObject(content);
                    }
                    jsonObject = publicPool;
                    break;
                case "c":
                    if (configPool == null) {
                        String content = loadPoolData(configPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"c\":{}}";
                        }
                        configPool = JSON.parseObject(content);
                    }
                    jsonObject = configPool;
                    break;
                case "u":
                    if (unitPool == null) {
                        String content = loadPoolData(unitPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"u\":{}}";
                        }
                        unitPool = JSON.parseObject(content);
                    }
                    jsonObject = unitPool;
                    break;
                case "s":
                    if (submitPool == null) {
                        String content = loadPoolData(submitPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"s\":{}}";
                        }
                        submitPool = JSON.parseObject(content);
                    }
                    jsonObject = submitPool;
                    break;
                case "l":
                    if (localPool == null) {
                        String content = loadPoolData(localPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"l\":{}}";
                        }
                        localPool = JSON.parseObject(content);
                    }
                    jsonObject = localPool;
                    break;
                case "o":
                    if (orderPool == null) {
                        String content = loadPoolData(orderPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"o\":{}}";
                        }
                        orderPool = JSON.parseObject(content);
                    }
                    jsonObject = orderPool;
                    break;
                default:
                    return null;
            }
        }
        return getJsonArrayAt(jsonObject, key);
    }

    /**
     * 从指定Json节点处获取数据
     */
    public String getJsonData(JSONObject object, String route) {
        // Walks the route from the given object. Only the last step is read with getString, which
        // gives a non-string value in text form, so an object node comes back as its JSON text. A
        // missing middle key throws inside the loop and leaves result as "". A missing last key
        // gives null, which is turned into "" at the end.
        if (object == null) {
            return "";
        }
        //以此节点为根取值
        int i;
        String[] keys = route.split("\\.");
        JSONObject jsonData = object;
        String result = "";
        try {
            for (i = 0; i < keys.length; i++) {
                int size = keys.length == 0 ? 0 : keys.length - 1;
                //找到最后一项的key
                if (i == size) {
                    result = jsonData.getString(keys[i]);
                } else {
                    jsonData = jsonData.getJSONObject(keys[i]);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result != null) return result;
        else return "";
    }

    /**
     * 从指定JSON缓冲池节点处获取JSONObj
     */
    public JSONObject getJsonObject(String key) {
        // Uses the same loading and routing as get and returns the object at the key through
        // getChildObject. It returns null for an unknown prefix or a missing step.
        JSONObject jsonObject;
        String prefix = key.substring(0, 1);
        if (key.startsWith("syn")) {
            if (synPool == null) {
                String content = loadPoolData(synPoolName);
                if (TextUtils.isEmpty(content)) {
                    content = "{\"syn\":{}}";
                }
                synPool = JSON.parseObject(content);
            }
            jsonObject = synPool;
        } else if (key.startsWith("js")) {
            if (jsPool == null) {
                String content = loadPoolData(jsPoolName);
                if (TextUtils.isEmpty(content)) {
                    content = "{\"js\":{}}";
                }
                jsPool = JSON.parseObject(content);
            }
            jsonObject = jsPool;
        } else {
            switch (prefix) {
                case "p":
                    if (publicPool == null) {
                        String content = loadPoolData(publicPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"p\":{}}";
                        }
                        publicPool = JSON.parseObject(content);
                    }
                    jsonObject = publicPool;
                    break;
                case "c":
                    if (configPool == null) {
                        String content = loadPoolData(configPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"c\":{}}";
                        }
                        configPool = JSON.parseObject(content);
                    }
                    jsonObject = configPool;
                    break;
                case "u":
                    if (unitPool == null) {
                        String content = loadPoolData(unitPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"u\":{}}";
                        }
                        unitPool = JSON.parseObject(content);
                    }
                    jsonObject = unitPool;
                    break;
                case "s":
                    if (submitPool == null) {
                        String content = loadPoolData(submitPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"s\":{}}";
                        }
                        submitPool = JSON.parseObject(content);
                    }
                    jsonObject = submitPool;
                    break;
                case "l":
                    if (localPool == null) {
                        String content = loadPoolData(localPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"l\":{}}";
                        }
                        localPool = JSON.parseObject(content);
                    }
                    jsonObject = localPool;
                    break;
                case "o":
                    if (orderPool == null) {
                        String content = loadPoolData(orderPoolName);
                        if (TextUtils.isEmpty(content)) {
                            content = "{\"o\":{}}";
                        }
                        orderPool = JSON.parseObject(content);
                    }
                    jsonObject = orderPool;
                    break;
                default:
                    return null;
            }
        }
        return getChildObject(jsonObject, key);
    }

    /**
     * 获取公共缓冲池
     */
    public JSONObject getP() {
        // Returns the field as it stands, which is null until the public pool is loaded.
        return publicPool;
    }

    /**
     * 生成本地通道名
     * unitId:发起操作端的标识
     * extend:扩展内容
     */
    public String newLocalQueue(String unitId, String extend) {
        // Example: unitId "u1" and extend "chat" give "l.<appkey>.u1.chat". The leading "l" routes
        // it to the local pool, and each dot becomes a nesting level there.
        return "l." + Pdu.app.getAppkey() + "." + unitId + "." + extend;
    }

    /**
     * 生成提交通道名
     * queueId:本地通道名
     */
    public String newSubmitQueue(String queueId) {
        // Drops any "__" suffix from queueId, then places it in the submit pool with a time
        // marker. For example, "l.K.u1.chat__2" at millisecond value T becomes
        // "s.<appkey>.l.K.u1.chat.sT", so the local queue's segments also become nested keys.
        long timeMarker = System.currentTimeMillis();
        queueId = stripSuffix(queueId);
        return "s." + Pdu.app.getAppkey() + "." + queueId + ".s" + timeMarker;
    }

    /**
     * 删除JSON树（或节点）
     * object:提交的消息体对象
     * route:移除的节点位置
     */
    public JSONObject removeNode(JSONObject object, String route) {
        // Works on the caller's object, not on a pool, and returns it after the removal. It
        // returns null when unauthorized, because removeKey does.
        String[] keys = route.split("\\.");
        if (object == null) {
            return object;
        }
        try {
            object = removeKey(object, keys, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        assert object != null;
        return object;
    }

    /**
     * 给指定缓冲池的缓冲区赋值
     * key:键 value:值
     */
    public void set(String key, Object value) {
        set(key, value, true);
    }

    /**
     * 给指定缓冲池的缓冲区赋值
     * key:键 value:值
     */
    public void set(String key, Object value, boolean isFlush) {
        // The pool is changed before the flush is queued, so the task serializes the new value;
        // both hold the Dp's lock, so a flush never reads a pool while it is being changed.
        // With isFlush false the change stays in memory until a later flush of the same pool or an
        // "all" flush.
        synchronized (this) {
            setPoolValue(key, value);
        }
        // The flush runs asynchronously: set returns before the row is written, and tasks run in
        // the order they were submitted.
        if (isFlush)
            executor.submit(new FlushTask(this, key));
    }

    /**
     * 字符串中添加字片段
     * input:输入的字符串
     */
    public String str(String input) {
        // Replaces each "{dp.<key>}" in the text with that key's value. The lazy quantifier ends
        // each match at the first closing brace. Example: "Hi {dp.p.user.name}" with p.user.name
        // set to "x1" becomes "Hi x1".
        Pattern pattern = Pattern.compile("\\{dp\\..*?\\}");
        Matcher matcher = pattern.matcher(input);
        List<String> matches = new ArrayList<>();
        while (matcher.find()) {
            matches.add(matcher.group());
        }
        for (String match : matches) {
            // Removes the four-character "{dp." prefix and the closing brace.
            String tag = match.substring(4, match.length() - 1);

            JSONObject jsonObject = null;

            // Pools are read as they are, without loading. A pool not yet loaded, an "o" key or
            // any other letter leaves jsonObject null, so the placeholder becomes "".
            if (tag.startsWith("syn")) {
                jsonObject = synPool;
            } else if (tag.startsWith("js")) {
                jsonObject = jsPool;
            } else {
                switch (tag.charAt(0)) {
                    case 'p':
                        jsonObject = publicPool;
                        break;
                    case 'c':
                        jsonObject = configPool;
                        break;
                    case 'u':
                        jsonObject = unitPool;
                        break;
                    case 's':
                        jsonObject = submitPool;
                        break;
                    case 'l':
                        jsonObject = localPool;
                        break;
                }
            }
            String matchResult = getJsonData(jsonObject, tag);
            input = input.replace(match, matchResult);
        }
        // Substituted values may contain placeholders themselves, so the text is processed again
        // until none remain.
        return pattern.matcher(input).find() ? str(input) : input;
    }

    /**
     * 批量更新缓冲池
     * input:待处理的字符串
     */
    public boolean update(String input) {
        // Expects {"dp":[{"k":key,"v":value},...]}. Returns false when the text parses to null or
        // the array is missing or empty.
        JSONObject jsonObject = JSON.parseObject(input);
        if (jsonObject == null) return false;
        JSONArray dpArray = jsonObject.getJSONArray("dp");
        if (dpArray == null || dpArray.size() == 0) return false;
        for (int i = 0; i < dpArray.size(); i++) {
            // Each element must be an object. Otherwise the cast throws, after the earlier entries
            // were already applied but before any flush is queued.
            jsonObject = (JSONObject) dpArray.get(i);
            synchronized (this) {
                setPoolValue(jsonObject.getString("k"), jsonObject.get("v"));
            }
        }
        // "all" matches no prefix in FlushTask, so one task saves all eight pools after every
        // entry is applied.
        executor.submit(new FlushTask(this, "all"));
        return true;
    }

    /**
     * 根据JSON路径给键值赋值
     * jsonStr:被遍历的JSONString
     * route:取值的点
     * value:待赋的值
     */
    public String updateNode(String jsonStr, String route, Object value) {
        // Parses jsonStr, sets value at route through putNestedValue and returns the new JSON
        // text; no pool and no database is touched. Example: ("{}", "a.b", 1) gives {"a":{"b":1}}.
        // Empty input or a parse failure returns "", and when unauthorized the text comes back
        // unchanged.
        String[] keys = route.split("\\.");
        if (TextUtils.isEmpty(jsonStr)) return "";
        try {
            JSONObject object = JSON.parseObject(jsonStr);
            putNestedValue(object, keys, 0, value);
            return object.toJSONString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 缓冲池写入数据库线程
     */
    static class FlushTask implements Runnable {

        /**
         * The Dp whose pools are serialized; it is also the lock taken in run, the same one set
         * and update use.
         */
        final Dp pool;

        /**
         * Either a key or "all"; only its routing prefix matters.
         */
        String tag;

        public FlushTask(Dp pool, String tag) {
            this.pool = pool;
            this.tag = tag;
        }

        private void flushPool() {
            // Routes the tag the same way as setPoolValue, saves that one pool and returns. A tag
            // that matches no case, such as "all", falls through and saves the seven pools listed
            // after the switch, then the js pool after the else block.
            String prefix = tag.substring(0, 1);

            if (tag.startsWith("syn")) {
                pool.saveToDatabase(pool.synPoolName, pool.synPool.toJSONString());
                return;
            } else if (tag.startsWith("js")) {
                pool.saveToDatabase(pool.jsPoolName, pool.jsPool.toJSONString());
                return;
            } else {
                switch (prefix) {
                    case "p":
                        pool.saveToDatabase(pool.publicPoolName, pool.publicPool.toJSONString());
                        return;
                    case "c":
                        pool.saveToDatabase(pool.configPoolName, pool.configPool.toJSONString());
                        return;
                    case "s":
                        pool.saveToDatabase(pool.submitPoolName, pool.submitPool.toJSONString());
                        return;
                    case "u":
                        pool.saveToDatabase(pool.unitPoolName, pool.unitPool.toJSONString());
                        return;
                    case "l":
                        pool.saveToDatabase(pool.localPoolName, pool.localPool.toJSONString());
                        return;
                    case "o":
                        pool.saveToDatabase(pool.orderPoolName, pool.orderPool.toJSONString());
                        return;
                }
                pool.saveToDatabase(pool.publicPoolName, pool.publicPool.toJSONString());
                pool.saveToDatabase(pool.configPoolName, pool.configPool.toJSONString());
                pool.saveToDatabase(pool.submitPoolName, pool.submitPool.toJSONString());
                pool.saveToDatabase(pool.unitPoolName, pool.unitPool.toJSONString());
                pool.saveToDatabase(pool.localPoolName, pool.localPool.toJSONString());
                pool.saveToDatabase(pool.orderPoolName, pool.orderPool.toJSONString());
                pool.saveToDatabase(pool.synPoolName, pool.synPool.toJSONString());
            }
            // Reached only on the all-pools path, because every other branch returns before this
            // point.
            pool.saveToDatabase(pool.jsPoolName, pool.jsPool.toJSONString());

        }

        @Override
        public void run() {
            // A pool is never serialized while setPoolValue changes it, and set and update wait
            // here while a row is being written.
            synchronized (pool) {
                flushPool();
            }
        }
    }

}
