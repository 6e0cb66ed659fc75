/*
 * Builds a Hikari pool for the log database from the url, username and password properties under
 * spring.datasource.dynamic.datasource.logSource. It also builds a JDBC transaction manager that
 * is bound to that pool by the logSource bean name. The placeholders have no defaults, so startup
 * fails if any of the three properties is missing.
 */
package top.caldevio.common.log.config;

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
public class LogDataSourceConfig {

    private static final Log log = LogFactory.get();

    @Value("${spring.datasource.dynamic.datasource.logSource.url}")
    private String url;

    @Value("${spring.datasource.dynamic.datasource.logSource.username}")
    private String userName;

    @Value("${spring.datasource.dynamic.datasource.logSource.password}")
    private String password;


    @Bean(name = "logSource")
    public DataSource logSource() {
        HikariDataSource ds = new HikariDataSource();
        // If a setter throws, the message and current time are logged, and the pool is still
        // returned with whatever settings were applied.
        try {
            ds.setJdbcUrl(url);
            ds.setUsername(userName);
            ds.setPassword(password);
        } catch (Exception e) {
            log.error("初始化数据库异常{}，时间为{}", e.getMessage(), DateUtil.format(new Date(), "yyy-MM-dd HH:mm:ss"));
        }
        return ds;
    }

    @Bean(name = "logTransactionManager")
    public DataSourceTransactionManager logTransactionManager(
            @Qualifier("logSource") DataSource dataSource) {
        // The qualifier selects this class's pool when other DataSource beans exist.
        return new DataSourceTransactionManager(dataSource);
    }
}
