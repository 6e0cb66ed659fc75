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

create table if not exists sys_sensitive_word
(
    id             bigint auto_increment primary key,
    tenant_id      bigint,
    create_by      bigint,
    create_time    datetime,
    update_by      bigint,
    update_time    datetime,
    deleted        int default 0,
    sensitive_word varchar(255),
    sensitive_type varchar(1),
    remark         varchar(500)
);
