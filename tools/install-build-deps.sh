#!/bin/bash
# System packages the Maven build calls (Debian 12, amd64 or arm64; run as root).
# aapt: Debian's aapt package, which also ships aapt2 (/usr/lib/android-sdk/build-tools/debian/aapt2).
# unzip: unpacks the AARs. perl (essential in Debian) expands <macro> resources and writes library R classes.
set -euo pipefail
if [ ! -x /usr/lib/android-sdk/build-tools/debian/aapt2 ] || ! command -v unzip >/dev/null; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt unzip
fi
