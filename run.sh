#!/usr/bin/env bash
# ./run.sh test           builds the plug-in and runs its tests.
# ./run.sh ARGS...        boots the plug-in under Robolectric and runs the host example
#                         (stubs/host/HostExample.java) with ARGS; see README.md.
set -euo pipefail
cd "$(dirname "$0")"
if ! "${JAVA_HOME:-/nonexistent}/bin/java" -version 2>&1 | grep -qE 'version "(2[1-9]|[3-9][0-9])'; then
  JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-*-jdk-* 2>/dev/null | sort -V | tail -1)
  export JAVA_HOME
fi
if [ "${1:-}" = test ]; then
  exec mvn -B test
fi
mkdir -p target
if [ $# -gt 0 ]; then printf '%s\n' "$@"; fi > target/host-args.txt
exec mvn -B -q test -Dtest=HostExample -Dsurefire.failIfNoSpecifiedTests=false -Dredirect.output=false
