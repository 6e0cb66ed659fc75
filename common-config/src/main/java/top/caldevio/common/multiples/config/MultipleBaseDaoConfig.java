/*
 * An empty Spring configuration class that declares no beans or properties of its own.
 */
package top.caldevio.common.multiples.config;

import org.springframework.context.annotation.Configuration;

@Configuration
public class MultipleBaseDaoConfig {
}
