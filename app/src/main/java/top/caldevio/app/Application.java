/*
 * Boots the Spring application from main, passing the command-line arguments to
 * SpringApplication.run so they can override configuration.
 */
package top.caldevio.app;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 服务启动类; 公共模块经由各自的 AutoConfiguration.imports 装配
 */
@SpringBootApplication
public class Application {

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }
}
