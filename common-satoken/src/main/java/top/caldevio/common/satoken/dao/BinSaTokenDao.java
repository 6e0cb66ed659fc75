/*
 * Stores Sa-Token's string values in Redis through StringRedisTemplate, with all timeouts in
 * seconds. Sa-Token's expiry markers line up with Redis TTL replies, which lets update read a
 * key's remaining life and write it back unchanged.
 */
package top.caldevio.common.satoken.dao;

import cn.dev33.satoken.dao.auto.SaTokenDaoByObjectFollowString;
import cn.dev33.satoken.util.SaFoxUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;

/**
 * Sa-Token 持久层, 存于 Redis; 对象与 Session 经 Sa-Token 的 JSON 序列化 (带类型信息) 存为字符串
 */
public class BinSaTokenDao implements SaTokenDaoByObjectFollowString {

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Override
    public String get(String key) {
        return redisTemplate.opsForValue().get(key);
    }

    /**
     * 写入值, timeout 为 0 或 NOT_VALUE_EXPIRE 时不写, NEVER_EXPIRE 时永不过期
     */
    @Override
    public void set(String key, String value, long timeout) {
        // Example: set(k, v, -2) writes nothing, set(k, v, -1) stores with no TTL, set(k, v, 30)
        // expires in 30 seconds; zero is dropped silently rather than stored without expiry.
        if (timeout == 0 || timeout <= NOT_VALUE_EXPIRE) {
            return;
        }
        if (timeout == NEVER_EXPIRE) {
            redisTemplate.opsForValue().set(key, value);
        } else {
            redisTemplate.opsForValue().set(key, value, timeout, TimeUnit.SECONDS);
        }
    }

    /**
     * 修改值, 保留剩余有效期; 键不存在时不写
     */
    @Override
    public void update(String key, String value) {
        // Feeding the remaining TTL back into set keeps the key's expiry; a key with no expiry
        // reads -1 and is rewritten with none.
        long expire = getTimeout(key);
        if (expire == NOT_VALUE_EXPIRE) {
            return;
        }
        set(key, value, expire);
    }

    @Override
    public void delete(String key) {
        redisTemplate.delete(key);
    }

    /**
     * 剩余秒数; -1 永不过期, -2 键不存在, 与 NEVER_EXPIRE 和 NOT_VALUE_EXPIRE 一致
     */
    @Override
    public long getTimeout(String key) {
        Long expire = redisTemplate.getExpire(key, TimeUnit.SECONDS);
        // A null reply is treated as a missing key.
        return expire == null ? NOT_VALUE_EXPIRE : expire;
    }

    @Override
    public void updateTimeout(String key, long timeout) {
        if (timeout == NEVER_EXPIRE) {
            // persist removes any TTL, making the key permanent.
            redisTemplate.persist(key);
        } else {
            redisTemplate.expire(key, timeout, TimeUnit.SECONDS);
        }
    }

    /**
     * 搜索 prefix*keyword* 的键, 排序后分页
     */
    @Override
    public List<String> searchData(String prefix, String keyword, int start, int size, boolean sortType) {
        // The matched key set is copied into a list for SaFoxUtil to sort and page; an empty
        // keyword gives prefix** and so matches every key with the prefix.
        List<String> keys = new ArrayList<>(redisTemplate.keys(prefix + "*" + keyword + "*"));
        return SaFoxUtil.searchList(keys, start, size, sortType);
    }
}
