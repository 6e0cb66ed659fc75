/*
 * Builds a second Hikari connection pool from the spring.datasource2 properties and registers it,
 * together with a transaction manager bound to it, as named Spring beans. The transaction manager
 * receives the pool by the qualifier "dataSource2", so both bean names must stay in step.
 */
package top.caldevio.common.multiples.config;

import cn.hutool.core.date.DateUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.zaxxer.hikari.HikariDataSource;

import java.util.Date;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

@Configuration
public class MultipleDataSourceConfig {
    private final static Log log = LogFactory.get();

    /**
     * No default is given, so a missing property stops the context from starting.
     */
    @Value("${spring.datasource2.url}")
    private String url;

    @Value("${spring.datasource2.username}")
    private String userName;

    @Value("${spring.datasource2.password}")
    private String password;

    /**
     * The transaction manager below looks up this pool by this name.
     */
    @Bean(name = "dataSource2")
    public DataSource datasource2(){
        HikariDataSource ds = new HikariDataSource();
        try {
            ds.setJdbcUrl(url);
            ds.setUsername(userName);
            ds.setPassword(password);
        }catch (Exception e){
            // A failure is logged and the pool is still returned with whatever settings were
            // applied.
            log.error("初始化数据库异常{}，时间为{}", e.getMessage(), DateUtil.format(new Date(),"yyy-MM-dd HH:mm:ss"));
        }
        return ds;
    }

    /**
     * Only transactions on connections from dataSource2 are managed here.
     */
    @Bean(name = "dataSource2TransactionManager")
    public DataSourceTransactionManager dataSource2TransactionManager(
            @Qualifier("dataSource2") DataSource dataSource){
        return new DataSourceTransactionManager(dataSource);
    }
}
