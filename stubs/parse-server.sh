#!/usr/bin/env bash
# Starts the apps' Parse server on this machine: parse-server (from npm) on Debian's PostgreSQL,
# at http://127.0.0.1:1337/parse/ with the apps' app id and client key. Installs what is missing;
# returns once the server answers. Its log: /tmp/parse-server.log.
set -eu
cd "$(dirname "$0")"
command -v pg_ctlcluster >/dev/null || { apt-get update -qq && apt-get install -y -qq postgresql >/dev/null; }
pg_lsclusters -h | grep -q . || pg_createcluster "$(ls /usr/lib/postgresql | sort -n | tail -1)" main
read -r ver name port _ < <(pg_lsclusters -h | head -1)
pg_ctlcluster "$ver" "$name" start >/dev/null 2>&1 || true
sql() { su postgres -c "psql -p $port -tAc \"$1\""; }
[ "$(sql "select 1 from pg_roles where rolname = 'parse'")" = 1 ] || sql "create role parse login password 'parse'"
[ "$(sql "select 1 from pg_database where datname = 'parse'")" = 1 ] || sql "create database parse owner parse"
[ -x node_modules/.bin/parse-server ] || npm ci --no-audit --no-fund
health() { curl -sf http://127.0.0.1:1337/parse/health >/dev/null; }
health && exit 0
nohup node_modules/.bin/parse-server --appId YOUR_PARSE_APPLICATION_ID --clientKey YOUR_PARSE_CLIENT_KEY \
    --masterKey YOUR_PARSE_MASTER_KEY --databaseURI "postgres://parse:parse@127.0.0.1:$port/parse" \
    --port 1337 --mountPath /parse --logsFolder /tmp/parse-server-logs >/tmp/parse-server.log 2>&1 &
for _ in $(seq 60); do health && exit 0; sleep 1; done
tail -20 /tmp/parse-server.log
exit 1
