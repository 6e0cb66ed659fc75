/*
 * Binds thread-pool settings; Lombok supplies accessors, and unset primitive fields default to
 * false or zero.
 */
package top.caldevio.common.seed.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "thread-pool")
public class ThreadPoolProperties {


    private boolean enabled;
    private int queueCapacity;
    private int keepAliveSeconds;

}
