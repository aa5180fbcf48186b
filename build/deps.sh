#!/usr/bin/env bash
# Installs the Debian packages that the build needs where this machine lacks them.
set -euo pipefail
need=()
for p in aapt android-framework-res unzip; do dpkg -s "$p" >/dev/null 2>&1 || need+=("$p"); done
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi
