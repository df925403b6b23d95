/*
 * A plain holder that SKBEntityDao fills from cursor columns and binds into statements: key
 * becomes the table's primary key and value its text column.
 */
package cn.net.dratelix.pdu;

/**
 * One row of skb_entity.db: a pool's name and its encoded JSON.
 */
public class PoolEntity {
    private String key;
    private String value;

    public PoolEntity() {
    }

    public PoolEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
