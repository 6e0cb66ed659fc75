-- logSource 数据源表结构

create table if not exists sys_log (
    id            bigint       not null primary key,
    title         varchar(255),
    oper_name     varchar(64),
    business_type int,
    method        varchar(255),
    params        text,
    cost_time     bigint,
    ip            varchar(128),
    result        text,
    status        int,
    error_msg     text,
    create_by     bigint,
    create_time   datetime     default current_timestamp,
    update_by     bigint,
    update_time   datetime,
    deleted       int          default 0
);

create table if not exists sys_login_log (
    id             bigint       not null primary key,
    tenant_id      bigint,
    user_name      varchar(64),
    client_key     varchar(64),
    device_type    varchar(64),
    status         int,
    ipaddr         varchar(128),
    login_location varchar(255),
    browser        varchar(64),
    os             varchar(64),
    msg            varchar(255),
    login_time     datetime
);

create table if not exists sys_audit_info (
    id             bigint       not null primary key,
    tenant_id      bigint,
    business_name  varchar(255),
    business_id    bigint,
    operation_type varchar(64),
    before_data    text,
    after_data     text,
    change_details text,
    operator_name  varchar(64),
    remark         varchar(255),
    create_by      bigint,
    create_time    datetime     default current_timestamp,
    update_by      bigint,
    update_time    datetime,
    deleted        int          default 0
);

create table if not exists sys_audit_log (
    id               bigint       not null primary key,
    audit_name       varchar(255),
    audit_field      varchar(255),
    audit_field_name varchar(255),
    before_val       text,
    after_val        text,
    tenant_id        bigint,
    create_by        bigint,
    create_time      datetime     default current_timestamp,
    update_by        bigint,
    update_time      datetime,
    deleted          int          default 0
);
