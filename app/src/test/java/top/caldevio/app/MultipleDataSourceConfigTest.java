/*
 * Starts a bare context with only MultipleDataSourceConfig and spring.datasource2 properties
 * pointing at in-memory H2. It then proves the dataSource2 bean can create, write and read a
 * table, and that dataSource2TransactionManager wraps that same DataSource instance.
 */
package top.caldevio.app;

import static org.assertj.core.api.Assertions.assertThat;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;

import top.caldevio.common.multiples.config.MultipleDataSourceConfig;

class MultipleDataSourceConfigTest {

    @Test
    void importedConfigGivesAWorkingSecondDataSource() {
        new ApplicationContextRunner()
                .withUserConfiguration(MultipleDataSourceConfig.class)
                .withPropertyValues("spring.datasource2.url=jdbc:h2:mem:second;DB_CLOSE_DELAY=-1",
                        "spring.datasource2.username=sa", "spring.datasource2.password=")
                .run(context -> {
                    DataSource dataSource = context.getBean("dataSource2", DataSource.class);
                    JdbcTemplate jdbc = new JdbcTemplate(dataSource);
                    jdbc.execute("create table probe(id int)");
                    jdbc.update("insert into probe values (7)");
                    assertThat(jdbc.queryForObject("select id from probe", Integer.class)).isEqualTo(7);
                    // The transaction manager must hold the identical instance, not merely a
                    // source with equal settings, for its transactions to cover work done on
                    // dataSource2.
                    assertThat(context.getBean("dataSource2TransactionManager", DataSourceTransactionManager.class)
                            .getDataSource()).isSameAs(dataSource);
                });
    }
}
