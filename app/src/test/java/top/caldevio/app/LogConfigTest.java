/*
 * Starts small application contexts to check the log module's wiring without the full service. The
 * auto-configuration stays out when no enabling property is set. LogDataSourceConfig, given
 * logSource connection properties, yields a usable DataSource plus a transaction manager on that
 * same source.
 */
package top.caldevio.app;

import static org.assertj.core.api.Assertions.assertThat;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.boot.test.context.runner.WebApplicationContextRunner;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

import top.caldevio.common.log.LogAutoConfiguration;
import top.caldevio.common.log.config.LogDataSourceConfig;
import top.caldevio.common.log.service.SysLogServ;

class LogConfigTest {

    @Test
    void withoutLogEnableNoLogBeanExists() {
        // No property values are supplied, so the context must start cleanly yet register neither
        // LogAutoConfiguration nor SysLogServ.
        new WebApplicationContextRunner()
                .withConfiguration(AutoConfigurations.of(LogAutoConfiguration.class))
                .run(context -> assertThat(context).hasNotFailed()
                        .doesNotHaveBean(LogAutoConfiguration.class)
                        .doesNotHaveBean(SysLogServ.class));
    }

    @Test
    void importedLogDataSourceConfigGivesLogSourceAndItsTransactionManager() {
        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive between connections, so the
        // table created below is still there for the insert and the query.
        new ApplicationContextRunner()
                .withUserConfiguration(LogDataSourceConfig.class)
                .withPropertyValues("spring.datasource.dynamic.datasource.logSource.url=jdbc:h2:mem:log-import;DB_CLOSE_DELAY=-1",
                        "spring.datasource.dynamic.datasource.logSource.username=sa",
                        "spring.datasource.dynamic.datasource.logSource.password=")
                .run(context -> {
                    DataSource dataSource = context.getBean("logSource", DataSource.class);
                    JdbcTemplate jdbc = new JdbcTemplate(dataSource);
                    jdbc.execute("create table probe(id int)");
                    jdbc.update("insert into probe values (3)");
                    assertThat(jdbc.queryForObject("select id from probe", Integer.class)).isEqualTo(3);
                    // isSameAs demands the very same DataSource instance, so transactions begun by
                    // logTransactionManager apply to logSource's connections.
                    assertThat(context.getBean("logTransactionManager", DataSourceTransactionManager.class)
                            .getDataSource()).isSameAs(dataSource);
                });
    }
}
