#!/bin/bash
# One command: install Debian's aapt + framework-res.apk if missing, then build and test with Maven.
# Extra arguments go to mvn (default goal: test). MAVEN_REPO_LOCAL overrides the Maven local repo.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq aapt android-framework-res
fi
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx8g}"
MVN_ARGS=(-B -ntp)
[ -n "${MAVEN_REPO_LOCAL:-}" ] && MVN_ARGS+=("-Dmaven.repo.local=$MAVEN_REPO_LOCAL")
[ $# -eq 0 ] && set -- test
exec mvn "${MVN_ARGS[@]}" "$@"
