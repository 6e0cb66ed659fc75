-- master 数据源表结构

create table if not exists sys_client
(
    id             bigint auto_increment primary key,
    client_id      varchar(64)  not null,
    client_key     varchar(32),
    client_secret  varchar(255),
    grant_type     varchar(255),
    device_type    varchar(32),
    active_timeout int,
    timeout        int,
    status         int,
    deleted        int default 0,
    unique (client_id)
);
